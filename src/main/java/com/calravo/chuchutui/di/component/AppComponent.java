/*
 * Dagger injector for AppApplication, created through its abstract Builder.
 */
package com.calravo.chuchutui.di.component;

import com.calravo.chuchutui.AppApplication;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<AppApplication> {
    abstract class Builder extends AndroidInjector.Builder<AppApplication> {
    }
}
