/*
 * Builds MaterialPresenter instances for Dagger. Each get() constructs a new presenter, which runs
 * its ARouter injection, and then passes it to the supplied MembersInjector for the remaining
 * fields.
 */
package com.priletor.microshop.productdetail.fragment.presenter.material;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MaterialPresenterFactory implements Factory {
    private final MembersInjector<MaterialPresenter> presenterProvider;

    public MaterialPresenterFactory(MembersInjector<MaterialPresenter> presenterProvider)
    {
        // This check runs only when the JVM has assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get()
    {
        return createPresenter();
    }

    /**
     * 创建Presenter
     */
    public MaterialPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new MaterialPresenter());
    }

    public static Factory<MaterialPresenter> create(
            MembersInjector<MaterialPresenter> presenterProvider) {
        return new MaterialPresenterFactory(presenterProvider);
    }
}
