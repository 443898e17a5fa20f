/*
 * Request model for the ad screen, built on RequestPresenter with a BlankResponse result; it
 * returns null for both the service name and the request observable.
 */
package com.calravo.chuchutui.ad.model;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;

/**
 * 广告页Model
 *
 */
public class AdPresenter extends RequestPresenter<MvpContract.RequestView<BlankResponse>, BlankResponse> {
    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
