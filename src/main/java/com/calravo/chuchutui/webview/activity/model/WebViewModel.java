package com.calravo.chuchutui.webview.activity.model;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.m;

/**
 * Both methods return null, so this model defines no request of its own.
 */
public class WebViewModel extends RequestPresenter<Object, BlankResponse> {

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public m createObservable() {
        return null;
    }
}
