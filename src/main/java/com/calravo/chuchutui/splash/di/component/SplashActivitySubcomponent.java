/*
 * Dagger-Android subcomponent that does member injection into SplashActivity and is created
 * through the nested AndroidInjector builder.
 */
package com.calravo.chuchutui.splash.di.component;

import com.calravo.chuchutui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

  abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
}
