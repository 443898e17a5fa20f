/*
 * Binds TransmitActivity itself as TransmitContract.View2, so the activity acts as its own view.
 */
package com.priletor.imgroupchat.transmit.di.module;

import com.priletor.imgroupchat.transmit.TransmitActivity;
import com.priletor.imgroupchat.transmit.presenter.TransmitContract;

public class ActivityModule {

    TransmitContract.View2 provideActivityView(TransmitActivity activity) {
        return activity;
    }

}
