/*
 * Sends an add-to-cart request for a product's cart entries and drives the view's loading and
 * progress state from the result. addToCart builds the parameter map and signs it through
 * ApiSigner under the add-goods-cart method name. It runs the call on an io thread and handles the
 * response on the Android main thread, tying the stream to the view's lifecycle when a view is
 * attached. The shop type in the product's request data decides both whether a cart_type is sent
 * and whether progress is shown on success.
 */
package com.priletor.microshop.sku.presenter;

import android.text.TextUtils;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.business.repository.IMSApiService;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ReqCartParam;
import com.priletor.microshop.sku.view.SkuFragmentContract;
import com.calravo.core.utils.collection.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuCartPresenter extends RequestPresenter<SkuFragmentContract.SkuFragmentView, BlankResponse> {
    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * 添加购物车
     */
    public void addToCart(final ProductBean product, List<ReqCartParam> reqCarts) {
        // Returns before showing loading when there is no product or no cart entry, so no request
        // is sent.
        if (product == null || CollectionUtils.isEmpty(reqCarts)) {
            return;
        }

        if (null != mModelCallback) {
            mModelCallback.showLoading();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("product_list", reqCarts);
        // cart_type is sent only for the LBS shop type; other or missing shop types send just
        // product_list.
        if (product.getRequestDataBean() != null && !TextUtils.isEmpty(product.getRequestDataBean().getShop_type())) {
            if ("LBS".equals(product.getRequestDataBean().getShop_type())) {
                params.put("cart_type", "lbs_52");
            }
        }

        Observable observable = networkManager.getService(ApiUrls.cartApiUrl, IMSApiService.class)
                .addGoodsCart(ApiSigner.buildRequestData("cct_add_goods_cart", params));
        if (null != mModelCallback) {
            // Binding ends the subscription with the view's lifecycle; with no view attached, the
            // request runs unbound.
            observable = observable.compose(mModelCallback.bindToLifecycle());
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Observable delivers Object, so the result is cast to
                        // BlankResponse here.
                        BlankResponse blankResponse = (BlankResponse) o;
                        // Nothing is done on the view when it is detached or the response is null.
                        if (mModelCallback != null && blankResponse != null) {
                            mModelCallback.hideLoading();
                            if (blankResponse.isSuccess()) {
                                // On success, LBS shops hide the progress view, while all other
                                // shop types, including a missing one, show it.
                                if (product.getRequestDataBean() != null && !TextUtils.isEmpty(product.getRequestDataBean().getShop_type())) {
                                    if ("LBS".equals(product.getRequestDataBean().getShop_type())) {
                                        mModelCallback.setProgressVisible(false);
                                    } else {
                                        mModelCallback.setProgressVisible(true);
                                    }
                                } else {
                                    mModelCallback.setProgressVisible(true);
                                }
                            } else {
                                mModelCallback.hideProgress();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    // Helper called from accept; any error hides both loading and progress.
                    public void onError(Throwable t) throws Exception {
                        if (null != mModelCallback) {
                            mModelCallback.hideLoading();
                            mModelCallback.hideProgress();
                        }
                    }
                });
    }
}
