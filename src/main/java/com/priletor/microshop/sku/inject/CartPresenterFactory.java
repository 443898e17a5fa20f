/*
 * Builds a new CartPresenter on every get call and runs the stored members injector on it before
 * returning it, so callers receive an instance whose view, model, context and cache are already
 * set.
 */
package com.priletor.microshop.sku.inject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CartPresenterFactory implements Factory<CartPresenter> {
    private final MembersInjector<CartPresenter> membersInjector;

    public CartPresenterFactory(MembersInjector<CartPresenter> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public CartPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new CartPresenter());
    }

    public static Factory<CartPresenter> create(
            MembersInjector<CartPresenter> membersInjector) {
        return new CartPresenterFactory(membersInjector);
    }
}
