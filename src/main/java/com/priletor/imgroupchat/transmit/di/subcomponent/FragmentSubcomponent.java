/*
 * Declares an injector for TransmitFragment through dagger.android's AndroidInjector, together
 * with its abstract Builder.
 */
package com.priletor.imgroupchat.transmit.di.subcomponent;

import com.priletor.imgroupchat.transmit.TransmitFragment;

import dagger.android.AndroidInjector;

public interface FragmentSubcomponent extends AndroidInjector<TransmitFragment> {
  abstract class Builder extends AndroidInjector.Builder<TransmitFragment> {}
}
