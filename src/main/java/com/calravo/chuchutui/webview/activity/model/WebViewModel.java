/*
 * Model for the web-view screen. It plugs into RequestPresenter with a blank response type, but
 * returns null for both its service name and its request observable.
 */
package com.calravo.chuchutui.webview.activity.model;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;

public class WebViewModel extends RequestPresenter<MvpContract.RequestView<BlankResponse>, BlankResponse> {

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
