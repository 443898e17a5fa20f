/*
 * Binds TransmitFragment itself as TransmitContracts.View2, so the fragment acts as its own view.
 */
package com.priletor.imgroupchat.transmit.di.module;

import com.priletor.imgroupchat.transmit.TransmitFragment;
import com.priletor.imgroupchat.transmit.presenter.TransmitContracts;

public class FragmentModule {

    public TransmitContracts.View2 provideTransmitView(TransmitFragment fragment){
        return fragment;
    }
}
