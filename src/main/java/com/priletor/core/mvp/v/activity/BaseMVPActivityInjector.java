/*
 * A static setter in the members-injector style: it writes one provided presenter into the
 * activity's protected field, which code in the same package can reach directly.
 */
package com.priletor.core.mvp.v.activity;

import com.priletor.core.mvp.presenter.PresenterLifecycle;

import javax.inject.Provider;

/**
 * Sets the presenter of a BaseMVPActivity, in the shape of a dagger 2.11 members injector.
 */
public final class BaseMVPActivityInjector {

    private BaseMVPActivityInjector() {
    }

    public static <P extends PresenterLifecycle> void injectPresenter(BaseMVPActivity<P> instance, Provider<P> presenterProvider) {
        // Calls get() once per injection; whether that returns a new presenter depends on the
        // provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
