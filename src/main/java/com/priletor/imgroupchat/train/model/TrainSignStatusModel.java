/*
 * Asks the IM service whether the logged-in IM user has signed a given training and maps the
 * answer to one of three callbacks. requestClient must be injected before checkSignStatus. release
 * disposes only the latest request and leaves callbacks untouched.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.http.repository.ServerConfig;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrainSignStatusModel {
    ApiClient requestClient;
    private Disposable disposable;

    public interface SignStatusCallback {
        void onSigned();

        void onUnsigned();

        void onStatusFailed();
    }

    /**
     * trainId goes into the query as given; a null callback still sends the request but reports
     * nothing.
     */
    public void checkSignStatus(String trainId, final SignStatusCallback callback) {
        Map<String, String> params = buildStatusParams(trainId);
        // Each check replaces the stored subscription, so release covers only the most recent one.
        disposable = requestClient.createService(ServerConfig.IM_SERVICE, IMApiService.class)
                .getTrainSignStatus(ApiSigner.buildCommonParams(params), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TrainSignStatusResponse>() {
                    @Override
                    public void accept(TrainSignStatusResponse response) throws Exception {
                        onStatusLoaded(response);
                    }

                    void onStatusLoaded(TrainSignStatusResponse response) throws Exception {
                        // A response without data and a transport error both end in
                        // onStatusFailed.
                        if (response != null && response.hasData()) {
                            TrainSignStatusData status = response.getData();
                            if (status.signed()) {
                                if (callback != null) {
                                    callback.onSigned();
                                }
                            } else if (status.unSigned()) {
                                if (callback != null) {
                                    callback.onUnsigned();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onStatusFailed();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onStatusError(throwable);
                    }

                    void onStatusError(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onStatusFailed();
                        }
                    }
                });
    }

    private Map<String, String> buildStatusParams(String trainId) {
        Map<String, String> params = new HashMap<>();
        // The signer is always the current IM login user, so only the caller's own status is
        // checked.
        params.put("signer_id", TIMManager.getInstance().getLoginUser());
        params.put("train_id", trainId);
        return params;
    }

    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
