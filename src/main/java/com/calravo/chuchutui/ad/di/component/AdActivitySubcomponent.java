/*
 * Declares the injector that supplies an AdActivity's dependencies, with a builder based on the
 * dagger.android builder for that activity.
 */
package com.calravo.chuchutui.ad.di.component;

import com.calravo.chuchutui.ad.AdActivity;

import dagger.android.AndroidInjector;

/**
 * 广告页面Subcomponent
 *
 */
public interface AdActivitySubcomponent extends AndroidInjector<AdActivity> {
    abstract class Builder extends AndroidInjector.Builder<AdActivity> {}
}
