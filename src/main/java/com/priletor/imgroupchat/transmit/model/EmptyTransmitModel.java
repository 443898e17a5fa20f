/*
 * A RequestPresenter whose two request hooks, getServiceName and createObservable, both return
 * null.
 */
package com.priletor.imgroupchat.transmit.model;

import com.priletor.basebusiness.mvp.RequestPresenter;

public class EmptyTransmitModel extends RequestPresenter{
    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public io.reactivex.Observable createObservable() {
        return null;
    }
}
