/*
 * Dagger Android subcomponent that injects NetworkDiagnoseActivity; Dagger's generated code
 * supplies the implementation of its abstract Builder.
 */
package com.calravo.chuchutui.networkdiagnose.subcomponent;

import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;

import dagger.android.AndroidInjector;

public interface NetworkDiagnoseSubcomponent extends AndroidInjector<NetworkDiagnoseActivity> {
    abstract class Builder extends AndroidInjector.Builder<NetworkDiagnoseActivity>{
    }

}
