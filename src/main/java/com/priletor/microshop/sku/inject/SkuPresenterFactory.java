/*
 * Builds a new SkuPresenter on each get call and passes it through the stored members injector
 * before returning it, the same way the cart presenter factory does.
 */
package com.priletor.microshop.sku.inject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SkuPresenterFactory implements Factory<SkuPresenter> {
    private final MembersInjector<SkuPresenter>
            membersInjector;

    public SkuPresenterFactory(MembersInjector<SkuPresenter> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SkuPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new SkuPresenter());
    }

    public static Factory<SkuPresenter>
    create(MembersInjector<SkuPresenter> membersInjector) {
        return new SkuPresenterFactory(membersInjector);
    }
}
