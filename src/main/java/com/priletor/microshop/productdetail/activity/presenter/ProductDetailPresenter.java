/*
 * Loads everything the product detail screen needs and answers a few side queries.
 * loadProductDetail zips four requests (detail, level status, button style and product status)
 * into one ProductDetailWrapBean. It caches and shows that bean only when every part has data, and
 * otherwise shows the showLoading4 state. getProductUrl reads the cached bean, so it returns an
 * empty string until one full load has passed that check. fetchSalesDivision reports to the view,
 * while checkLevelStatus reports a yes or no to a caller-supplied Callback.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.network.client.ApiClient;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.business.repository.IMSApiService;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductDetailWrapBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.model.SalesDivisionBean;
import com.priletor.microshop.productdetail.activity.view.ProductDetailContract;
import com.priletor.microshop.productdetail.fragment.domain.BindResponse;
import com.priletor.microshop.productdetail.fragment.domain.ButtonStyleResponse;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailPresenter extends RequestPresenter<ProductDetailContract.ProductDetailPresenterView,BlankResponse> {
    /**
     * Log tag for request failures in loadProductDetail.
     */
    private String tag = ProductDetailPresenter.class.getSimpleName();
    /**
     * Set only after a load passes the full data check, and read by getProductUrl.
     */
    private ProductDetailWrapBean detailWrapBean;

    /**
     * Filled by ProductDetailPresenterMembersInjector from the same provider that feeds the base
     * class data cache.
     */
    PreferenceStore dataManager;
    /**
     * Holds the disposable from the latest fetchSalesDivision call; each call overwrites the
     * previous one.
     */
    io.reactivex.disposables.Disposable subscription;

    @Override
    public String getServiceName() {
        return ApiUrls.productApiUrl;
    }

    @Override
    public Observable<ProductDetailBean> createObservable() {
        return null;
    }

    /**
     * Builds a new map on each call. For pid "123" the result is {"product_id": "123"}.
     */
    private Map<String, Object> buildProductParams(String pid) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", pid);
        return params;
    }

    public Observable<ProductDetailBean> fetchProductDetail(String pid) {
        IMSApiService service = getService(IMSApiService.class);
        // The params are built twice, so the plain query map and the signed "product_detail" data
        // each get their own equal map.
        return service.getProductDetail(buildProductParams(pid), ApiSigner.buildRequestData("product_detail", buildProductParams(pid)));
    }

    public Observable<BindResponse> fetchLevelStatus() {
        // Level status goes to the ark base URL and uses only the common params, since null adds
        // no entries.
        IMSApiService _service = networkManager.createService(ApiUrls.arkApiUrl, IMSApiService.class);
        return _service.getLevelStatus(ApiSigner.buildCommonParams(null));
    }

    public void loadProductDetail(String pid) {
        // mModelCallback can be null when no view is attached, so every view call here is guarded.
        if (mModelCallback != null) {
            mModelCallback.showLoading();
        }
        // zip waits for one item from each of the four sources and pairs them by order. If any one
        // request errors, the whole load goes to the error consumer, so one failed call fails the
        // page.
        Observable<ProductDetailWrapBean> observable = Observable.zip(fetchProductDetail(pid), fetchLevelStatus(), fetchButtonStyle(), fetchProductStatus(pid),
                new Function4<ProductDetailBean, BindResponse, ButtonStyleResponse, ProductStatusResponse, ProductDetailWrapBean>() {
                    @Override
                    public ProductDetailWrapBean apply(ProductDetailBean detailPageBean, BindResponse levelBean,
                                                   ButtonStyleResponse buttonStyleResponse, ProductStatusResponse productStatusResponse) throws Exception {
                        return new ProductDetailWrapBean(detailPageBean, levelBean, buttonStyleResponse, productStatusResponse);
                    }
                });

        // The requests are subscribed on the io scheduler and results are delivered on the main
        // thread, so the view methods run on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductDetailWrapBean>() {
                    @Override
                    public void accept(ProductDetailWrapBean o) throws Exception {
                        onDetailLoaded(o);
                    }

                    public void onDetailLoaded(ProductDetailWrapBean detailWrapBean) throws Exception {
                        if (mModelCallback != null) {
                            mModelCallback.hideLoading();
                            // Every part must be present and report hasData, and the detail must
                            // also contain a product. For example, if only the button style
                            // response lacks data, the whole page still falls back to showLoading4
                            // and no partial view is shown.
                            boolean dataCheckRes = detailWrapBean != null && detailWrapBean.getBindResponse() != null && detailWrapBean.getBindResponse().hasData() && detailWrapBean.getProductDetailBean() != null && detailWrapBean.getProductDetailBean().hasData()
                                    && detailWrapBean.getProductDetailBean().getData().getProduct() != null && detailWrapBean.getButtonStyleResponse() != null && detailWrapBean.getButtonStyleResponse().hasData() && detailWrapBean.getProductStatusResponse() != null && detailWrapBean.getProductStatusResponse().hasData();

                            if (dataCheckRes) {
                                // The bean is cached before showProductDetail, so getProductUrl
                                // already works while the view handles the result.
                                ProductDetailPresenter.this.detailWrapBean = detailWrapBean;
                                mModelCallback.showProductDetail(detailWrapBean);
                            } else {
                                mModelCallback.showLoading4();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDetailError(throwable);
                    }

                    public void onDetailError(Throwable throwable) throws Exception {
                        // A failed request hides loading and ends in the same showLoading4 state
                        // as incomplete data.
                        if (mModelCallback != null) {
                            mModelCallback.hideLoading();
                            mModelCallback.showLoading4();
                        }
                        // Logs "request net failed||" followed by the error message, or by nothing
                        // when the throwable or its message is empty.
                        LogUtils.debug(tag, "request net failed||" + ((throwable != null && !StringUtils.isEmpty(throwable.getMessage())) ? throwable.getMessage() : ""));
                    }
                });
    }

    public void fetchSalesDivision(String pid, String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", pid);
        params.put("shop", sku);
        // Sends product_id plus the sku under the "shop" key, signed as "userOrder", to the order
        // base URL; toSubscribe from the base class runs it.
        this.subscription = toSubscribe(networkManager
                        .createService(ApiUrls.orderApiUrl, IMSApiService.class)
                        .getOrderSalesDivision(ApiSigner.buildRequestData("userOrder", params)),
                new Consumer<SalesDivisionBean>() {
                    @Override
                    public void accept(SalesDivisionBean salesDivisionBean) throws Exception {
                        onSalesDivision(salesDivisionBean);
                    }

                    public void onSalesDivision(SalesDivisionBean salesDivisionBean) throws Exception {
                        if (mModelCallback != null) {
                            // Only a null bean counts as failure here; unlike the detail load, no
                            // hasData check is made.
                            if (salesDivisionBean != null) {
                                mModelCallback.showSalesDivision(salesDivisionBean);
                            } else {
                                mModelCallback.showError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onSalesDivisionError(throwable);
                    }

                    public void onSalesDivisionError(Throwable throwable) throws Exception {
                        if (mModelCallback != null) {
                            // A request error and a null result both lead to the same showError.
                            mModelCallback.showError();
                        }
                    }
                });
    }


    public Observable<ButtonStyleResponse> fetchButtonStyle() {
        IMSApiService _service = networkManager.createService(ApiUrls.productFallbackApiUrl, IMSApiService.class);
        // The button style request does not depend on the product. It goes to the fallback product
        // URL, signed as "businessShow" with no params.
        return _service.getProductDetailButtonStyle(ApiSigner.buildRequestData("businessShow", null));
    }

    /**
     * Uses the ApiClient passed in rather than the injected networkManager, and reports through
     * callback rather than mModelCallback.
     */
    public void checkLevelStatus(ApiClient apiClient, final Callback callback) {
        apiClient.createService(ApiUrls.arkApiUrl, IMSApiService.class)
                .getLevelStatus(ApiSigner.buildCommonParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BindResponse>() {
                    @Override
                    public void accept(BindResponse bindResponse) throws Exception {
                        onLevelStatus(bindResponse);
                    }

                    public void onLevelStatus(BindResponse bindResponse) throws Exception {
                        // When the response has no data, the callback is never called, so a caller
                        // waiting on it gets no answer in that case.
                        if (bindResponse.hasData() && callback != null) {
                            // A level_status of 0 or more counts as bound: for example, 0 gives
                            // true and -1 gives false. A missing level_info also gives false.
                            if (bindResponse.getData().getLevel_info() != null && bindResponse.getData().getLevel_info().getLevel_status() >= 0) {
                                callback.onResult(true);
                            } else {
                                callback.onResult(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLevelStatusError(throwable);
                    }

                    public void onLevelStatusError(Throwable throwable) throws Exception {
                        // Any request error answers false, the same as a non-bound level.
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
    }

    public String getProductUrl() {
        // This returns an empty string until loadProductDetail has cached a fully checked bean.
        if (detailWrapBean != null && detailWrapBean.getProductDetailBean() != null && detailWrapBean.getProductDetailBean().getData() != null) {
            return detailWrapBean.getProductDetailBean().getData().getRequest_data().getUrl();
        }
        return "";
    }


    /**
     * Product status goes to the ads base URL, with the pid passed as its own argument next to the
     * common params.
     */
    public Observable<ProductStatusResponse> fetchProductStatus(String pid){
        return networkManager
                .createService(ApiUrls.adsApiUrl, IMSApiService.class)
                .getProductStatus(ApiSigner.buildCommonParams(null),pid);
    }

    /**
     * Receives the result of checkLevelStatus: isBind is true only for a non-negative
     * level_status.
     */
    public interface Callback {
        void onResult(boolean isBind);
    }
}
