/*
 * Dagger factory that makes a new SkuCartPresenter on every get call and returns it after the
 * members injector has filled its injected fields.
 */
package com.priletor.microshop.sku.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SkuCartPresenterFactory implements Factory<SkuCartPresenter> {
    private final MembersInjector<SkuCartPresenter> presenterProvider;

    public SkuCartPresenterFactory(MembersInjector<SkuCartPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SkuCartPresenter get() {
        // injectMembers returns the same instance it was given, once injection is done.
        return MembersInjectors.injectMembers(
                presenterProvider,
                new SkuCartPresenter()
        );
    }

    public static Factory<SkuCartPresenter> create(MembersInjector<SkuCartPresenter> presenterProvider) {
        return new SkuCartPresenterFactory(presenterProvider);
    }
}
