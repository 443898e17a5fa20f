/*
 * Sends the coupon claim and coupon lookup requests for the product detail screen and reports
 * results through mModelCallback. Each method builds a parameter map, creates an IMSApiService
 * through networkManager, signs the map with ApiSigner and subscribes, so the call runs on the
 * RxJava io scheduler while the callbacks run on the Android main thread. Neither method does
 * anything, not even a callback, while networkManager is null.
 */
package com.priletor.microshop.productdetail.fragment.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.business.repository.IMSApiService;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.productdetail.fragment.domain.CouponResponse;
import com.priletor.microshop.productdetail.fragment.view.CouponContract;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CouponModel extends RequestPresenter<CouponContract.CouponView2, ProductDetailBean> {
    /**
     * Class simple name, used as the tag for the log lines in both request paths.
     */
    private String logTag = CouponModel.class.getSimpleName();

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable<ProductDetailBean> createObservable() {
        return null;
    }

    /**
     * 领取优惠券
     */
    public void obtainCoupon2(final String couponId) {
        // A null networkManager makes the call a silent no-op: nothing is sent and neither
        // callback fires, so a caller waiting for a result gets none.
        if (networkManager != null) {
            Map<String, Object> params = new HashMap<>();
            // The claim map carries only the coupon id under key id, and a null couponId is stored
            // as a null value, since HashMap allows it.
            params.put("id", couponId);

            IMSApiService couponService = networkManager.createService(
                    ApiUrls.couponApiUrl, IMSApiService.class);

            // The map is not sent on its own here; only the signed payload built from the method
            // name and the map goes to obtainCoupon.
            Observable<CouponResponse> observable = couponService.obtainCoupon(
                    ApiSigner.buildRequestData("accpt_coupon", params));
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CouponResponse>() {
                        @Override
                        public void accept(CouponResponse response) throws Exception {
                            LogUtils.info(logTag, "obtain coupon suc");
                            if (mModelCallback != null) {
                                // couponId is final so the anonymous consumer can capture it, and
                                // it is handed back so the callback knows which coupon the
                                // response belongs to.
                                mModelCallback.onCouponReceived(response, couponId);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // The message falls back to an empty string when the throwable or its
                            // message is null or empty, so the log never shows the word null.
                            LogUtils.error(logTag, "obtain coupon data failed|message:"
                                    + (e != null && !StringUtils.isEmpty(e.getMessage()) ? e.getMessage() : ""));
                            if (mModelCallback != null) {
                                mModelCallback.onCouponError(couponId);
                            }
                        }
                    });
        }
    }

    /**
     * 请求优惠券数据
     */
    public void requestCoupon(String productId, String couponId) {
        if (networkManager != null) {
            Map<String, Object> params = new HashMap<>();
            // Unlike the claim request, the method name is also put in the map, so it travels both
            // in the plain params and inside the signed payload built from the same map.
            params.put("method", "dwxk_coupon_product");
            params.put("couponId", couponId);
            params.put("productId", productId);

            IMSApiService couponService = networkManager.createService(
                    ApiUrls.productApiUrl, IMSApiService.class);

            Observable<CouponResponse> observable = couponService.getCouponData(
                    params, ApiSigner.buildRequestData("dwxk_coupon_product", params));
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CouponResponse>() {
                        @Override
                        public void accept(CouponResponse response) throws Exception {
                            LogUtils.info(logTag, "request coupon data suc");
                            if (mModelCallback != null) {
                                // Only the response is handed over on success; productId and
                                // couponId are not passed back to the callback.
                                mModelCallback.onCouponLoaded(response);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            LogUtils.error(logTag, "request coupon data failed|message:"
                                    + (e != null && !StringUtils.isEmpty(e.getMessage()) ? e.getMessage() : ""));
                            if (mModelCallback != null) {
                                mModelCallback.showClaimSuccess();
                            }
                        }
                    });
        }
    }

}
