/*
 * Signs a user into a training by posting signer_id and train_id to the IM service and reporting
 * the outcome to a TrainSignStatusCallback. The ids and request client come from the constructor
 * or the setters. All three must be set before signTrain, which otherwise reports an error at once
 * without sending a request. release disposes the request and drops the callback, so late results
 * are ignored.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.http.repository.ServerConfig;
import com.priletor.imgroupchat.train.presenter.TrainSignStatusCallback;
import com.calravo.core.utils.strings.StringUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrainSignModel {
    /**
     * Set through setRequestClient; buildSignRequest returns null while it is null.
     */
    ApiClient requestClient;
    String trainId;
    String signerId;
    private Disposable disposable;
    TrainSignStatusCallback signCallback;

    public TrainSignModel() {
    }

    public TrainSignModel(String signerId, String trainId) {
        this.signerId = signerId;
        this.trainId = trainId;
    }

    public void setSignerId(String signerId) {
        this.signerId = signerId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public TrainSignStatusCallback getSignCallback() {
        return signCallback;
    }

    public void setSignCallback(TrainSignStatusCallback signCallback) {
        this.signCallback = signCallback;
    }

    public void setRequestClient(ApiClient requestClient) {
        this.requestClient = requestClient;
    }

    /**
     * Returns null when signerId or trainId is blank or no client is set; signTrain relies on that
     * null to skip the request.
     */
    public io.reactivex.Observable buildSignRequest() {
        io.reactivex.Observable request = null;
        if (!StringUtils.isBlank(signerId) && !StringUtils.isBlank(trainId) && requestClient != null) {
            Map<String, String> params = new HashMap<>();
            params.put("signer_id", signerId);
            params.put("train_id", trainId);
            request = requestClient.createService(ServerConfig.IM_SERVICE, IMApiService.class)
                    .trainSign(ApiSigner.buildCommonParams(params), params);
        }
        return request;
    }

    public void signTrain() {
        io.reactivex.Observable request = buildSignRequest();
        if (request == null) {
            if (getSignCallback() != null) {
                // A null throwable here means the inputs were incomplete rather than that a
                // request failed.
                getSignCallback().onSignStatusError(null);
            }
            return;
        }
        disposable = request.
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TrainSignStatusResponse>() {
                    @Override
                    public void accept(TrainSignStatusResponse signStatusResponse) throws Exception {
                        onSignSuccess(signStatusResponse);
                    }

                    void onSignSuccess(TrainSignStatusResponse response) throws Exception {
                        // The callback is read again at delivery time, so one cleared by release
                        // suppresses the result.
                        if (getSignCallback() != null) {
                            // Only a response whose data says signed counts as success. Anything
                            // else, including a null response, reaches onSignStatusError with a
                            // null throwable, while transport failures pass the throwable.
                            if (response != null && response.hasData() && response.getData().signed()) {
                                if (response.getData().signed()) {
                                    getSignCallback().onSignStatusSuccess(response);
                                }
                            } else {
                                getSignCallback().onSignStatusError(null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onSignError(throwable);
                    }

                    void onSignError(Throwable throwable) throws Exception {
                        if (getSignCallback() != null) {
                            getSignCallback().onSignStatusError(throwable);
                        }
                    }
                });
    }

    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cleared so that any result arriving after release is not delivered.
        signCallback = null;
    }
}
