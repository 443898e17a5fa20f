/*
 * Static setters that fill the activity's two fragment injector fields from providers. Being in
 * the same package lets them write those package-private fields directly.
 */
package com.priletor.core.mvp.v.activity;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the fragment injectors of a BaseMVPActivity, as DaggerAppCompatActivity_MembersInjector
 * does for DaggerAppCompatActivity.
 */
public final class DaggerActivityInjector {

    private DaggerActivityInjector() {
    }

    public static void injectFragmentInjector(BaseMVPActivity<?> instance, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector.get();
    }

    /**
     * An alias of injectFragmentInjector; both write supportFragmentInjector.
     */
    public static void injectSupportFragmentInjector(BaseMVPActivity<?> instance, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector) {
        injectFragmentInjector(instance, supportFragmentInjector);
    }

    /**
     * Fills the injector that fragmentInjector() hands out for framework fragments.
     */
    public static void injectFrameworkFragmentInjector(BaseMVPActivity<?> instance, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector) {
        instance.frameworkFragmentInjector = frameworkFragmentInjector.get();
    }
}
