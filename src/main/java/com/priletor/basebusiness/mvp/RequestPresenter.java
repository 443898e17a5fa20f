/*
 * A model that runs a single network request and reports the result to its callback. loadData asks
 * the subclass for an Observable, optionally shows loading, and subscribes through toSubscribe. A
 * null result goes to onNoResponse, a successful response to onSuccess2, any other response to
 * onError2 with bid, status and message, and a thrown error to onFailure. Loading is hidden before
 * each outcome when shouldShowLoading returns true.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModel;
import com.priletor.core.network.client.ApiClient;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public abstract class RequestPresenter <L extends MvpContract.RequestView<R>, R extends BaseResponse> extends BaseModel<L> {

    protected ApiClient networkManager;

    protected PreferenceStore dataCache;

    /**
     * Holds the first service created; every later getService call returns this same object, so
     * one instance should ask for one service class only.
     */
    private Object cachedService;

    public <I> I getService(Class<I> serviceClass) {
        if (cachedService == null) {
            // Needs networkManager injected first, or this line fails.
            cachedService = networkManager.createService(getServiceName(), serviceClass);
        }

        return (I) cachedService;
    }

    public void loadData() {
        // createObservable is called twice, once to test for null and once to subscribe, so it
        // should be cheap and give an equivalent stream each time.
        if (createObservable() != null) {
            if (shouldShowLoading()) {
                mModelCallback.showLoading();
            }

            toSubscribe(createObservable(), new Consumer<R>() {
                @Override
                public void accept(R t) throws Exception {
                    handleResponse(t);
                }

                void handleResponse(R t) throws Exception {
                    // Checked again when the result arrives, so an override should return the same
                    // value for the whole request or the indicator may stay up.
                    if (shouldShowLoading()) {
                        mModelCallback.hideLoading();
                    }
                    if (t == null) {
                        mModelCallback.onNoResponse();
                    } else if (t.isSuccess()) {
                        mModelCallback.onSuccess2(t);
                    } else {
                        mModelCallback.onError2(t.getBid(), t.getStatus(), t.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable t) throws Exception {
                    handleError(t);
                }

                void handleError(Throwable t) throws Exception {
                    if (shouldShowLoading()) {
                        mModelCallback.hideLoading();
                    }
                    mModelCallback.onFailure(t);
                }
            });
        }
    }

    /**
     * Override to return false to run requests without the loading indicator.
     */
    protected boolean shouldShowLoading() {
        return true;
    }

    public abstract String getServiceName();
    public abstract Observable createObservable();
}
