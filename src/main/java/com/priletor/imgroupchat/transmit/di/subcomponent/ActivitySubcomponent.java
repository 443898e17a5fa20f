/*
 * Declares an injector for TransmitActivity through dagger.android's AndroidInjector, together
 * with its abstract Builder.
 */
package com.priletor.imgroupchat.transmit.di.subcomponent;

import com.priletor.imgroupchat.transmit.TransmitActivity;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector<TransmitActivity> {
  abstract class Builder extends AndroidInjector.Builder<TransmitActivity> {}
}
