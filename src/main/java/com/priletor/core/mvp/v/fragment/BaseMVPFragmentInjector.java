/*
 * A static setter in the members-injector style that writes one provided presenter into the
 * fragment's protected field, which code in the same package can reach.
 */
package com.priletor.core.mvp.v.fragment;

import com.priletor.core.mvp.presenter.PresenterLifecycle;

import javax.inject.Provider;

/**
 * Sets the presenter of a BaseMVPFragment, in the shape of a dagger 2.11 members injector.
 */
public final class BaseMVPFragmentInjector {

    private BaseMVPFragmentInjector() {
    }

    public static <P extends PresenterLifecycle> void injectPresenter(BaseMVPFragment<P> instance, Provider<P> presenterProvider) {
        // Calls get() once per injection; the provider's scope decides whether the presenter is
        // shared.
        instance.presenter = presenterProvider.get();
    }
}
