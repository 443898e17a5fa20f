/*
 * Request model for the message center activity, extending the shared request presenter with a
 * blank response; its only own state is a preference store.
 */
package com.calravo.chuchutui.im.messagecenter.activity.model;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;

import io.reactivex.Observable;

public class MessageCenterModel extends RequestPresenter<MvpContract.RequestView<BlankResponse>, BlankResponse> {

    /**
     * Set directly by the members injector in this package, after the base-class fields are
     * filled.
     */
    PreferenceStore cache;

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
