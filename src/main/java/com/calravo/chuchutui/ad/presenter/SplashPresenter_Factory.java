/*
 * Supplies SplashPresenter instances for injection. Every get constructs a fresh presenter and
 * runs the members injector on it, so the view, the AdPresenter model, the context and the
 * preference store are set before the presenter is returned. Nothing is cached between calls.
 */
package com.calravo.chuchutui.ad.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> provider;

    @Override
    public SplashPresenter get() {
        return newInstance();
    }

    public SplashPresenter_Factory(MembersInjector<SplashPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public SplashPresenter newInstance() {
        return MembersInjectors.injectMembers(provider, new SplashPresenter());
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> provider) {
        return new SplashPresenter_Factory(provider);
    }
}
