/*
 * Fetches QR promotion images for the QR promote screen. loadQrData picks an endpoint: the ad-id
 * request when adid is non-empty, otherwise the product-id request. When both are empty it does
 * nothing and shows no loading. Both paths show loading, request on the io scheduler and report on
 * the main thread. A null response goes to onFailure(null), a response without data to
 * onNoResponse, other responses to onSuccess2, and errors to onFailure with the throwable. The
 * optional link is sent as trackId, and networkService must be injected before any load.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.mvp.model.BaseModel;
import com.priletor.core.network.client.ApiClient;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.business.repository.IMSApiService;
import com.priletor.microshop.productdetail.activity.inject.QrShareContract;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QrPromotePresenter extends BaseModel<QrShareContract.MaterialModelCallback> {
    /**
     * Set by QrPromotePresenterMembersInjector; both request builders call it directly.
     */
    ApiClient networkService;
    private static final String TAG = QrPromotePresenter.class.getSimpleName();

    public void loadQrData(String pid, String adid, String link){
        // The ad id takes precedence: pid "p1" with adid "a9" uses the ad-id request, and pid "p1"
        // with an empty adid uses the product-id request.
        if (!StringUtils.isEmpty(adid)){
            loadQrByAdId(adid, link);
        } else if (!StringUtils.isEmpty(pid)) {
            loadQrByPid(pid, link);
        }
    }
    //1.根据商品ID获取二维码图片接口
    private void loadQrByPid(String pid, String link){
        // The view may be absent, so loading is only shown when a callback is attached.
        if (mModelCallback != null) {
            mModelCallback.showLoading();
        }
        requestQrByPid(pid, link)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QrResponse>() {
                    @Override
                    public void accept(QrResponse s) throws Exception {
                        onQrLoaded(s);
                    }
                    public void onQrLoaded(QrResponse response) throws Exception{
                        if (mModelCallback != null) {
                            mModelCallback.hideLoading();
                            // Three outcomes: null counts as failure with no throwable, an empty
                            // response gets its own no-data callback, and only a response with
                            // data reaches onSuccess2.
                            if (response == null) {
                                mModelCallback.onFailure(null);
                            } else if (!response.hasData()) {
                                mModelCallback.onNoResponse();
                            } else {
                                mModelCallback.onSuccess2(response);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onQrError(throwable);
                    }
                    public void onQrError(Throwable throwable) throws Exception{
                        if (mModelCallback != null) {
                            // On this path the failure is logged only when a view is attached,
                            // while the ad-id path logs every time.
                            LogUtils.debug(TAG, "getQrImgsDataByPId interface failed");
                            mModelCallback.hideLoading();
                            mModelCallback.onFailure(throwable);
                        }
                    }
                });
    }

    //2.根据用户adid获取二维码图片
    private void loadQrByAdId(String adid,String link){
        if (mModelCallback != null) {
            mModelCallback.showLoading();
        }
        requestQrByAdId(adid, link)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QrResponse>() {
                    @Override
                    public void accept(QrResponse s) throws Exception {
                        onQrLoaded(s);
                    }
                    public void onQrLoaded(QrResponse response) throws Exception{
                        if (mModelCallback != null) {
                            mModelCallback.hideLoading();
                            if (response == null) {
                                mModelCallback.onFailure(null);
                            } else if (!response.hasData()) {
                                mModelCallback.onNoResponse();
                            } else {
                                mModelCallback.onSuccess2(response);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onQrError(throwable);
                    }
                    public void onQrError(Throwable throwable) throws Exception {
                        // The failure is logged before the view check, so it is recorded even with
                        // no view attached.
                        LogUtils.debug(TAG, "getQrImgsDataByAdId interface failed");
                        if (mModelCallback != null) {
                            mModelCallback.hideLoading();
                            mModelCallback.onFailure(throwable);
                        }
                    }
                });
    }

    public Observable<QrResponse> requestQrByPid(String pid, String link){
        // The same map supplies the common signed params and the query fields. For example, pid
        // "p1" with link "L" gives {pId: "p1", trackId: "L"}, and an empty link leaves trackId
        // out.
        Map<String, String> params = new HashMap<>();
        params.put("pId", pid);
        if (!StringUtils.isEmpty(link)){
            params.put("trackId", link);
        }
        // Product-id QR requests go to the share base URL.
        return networkService
                .createService(ApiUrls.shareApiUrl, IMSApiService.class)
                .getQrDataByPid(ApiSigner.buildCommonParams(params), params);
    }

    public Observable<QrResponse> requestQrByAdId(String adId, String link) {
        Map<String, String> params = new HashMap<>();
        params.put("adId", adId);
        if (!StringUtils.isEmpty(link)) {
            params.put("trackId", link);
        }
        // Ad-id QR requests go to the rule base URL, not the share URL used for product ids.
        return networkService
                .createService(ApiUrls.ruleApiUrl, IMSApiService.class)
                .getQrDataByAdid(ApiSigner.buildCommonParams(params), params);
    }
}
