/*
 * A static setter that fills the fragment's package-private child injector field from a provider;
 * being in the same package gives it direct field access.
 */
package com.priletor.core.mvp.v.fragment;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the child fragment injector of a BaseMVPFragment, as DaggerFragment_MembersInjector does
 * for DaggerFragment.
 */
public final class DaggerFragmentInjector {

    private DaggerFragmentInjector() {
    }

    public static void injectFragmentInjector(BaseMVPFragment<?> instance, Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector) {
        // This is the injector that supportFragmentInjector() later returns.
        instance.childFragmentInjector = childFragmentInjector.get();
    }
}
