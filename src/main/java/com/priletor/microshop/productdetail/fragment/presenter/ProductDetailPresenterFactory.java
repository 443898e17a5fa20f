/*
 * Dagger factory for ProductDetailPresenter: each get call builds a new presenter with the
 * no-argument constructor and runs the members injector on it before returning it, so callers
 * always receive a separate presenter with its fields already injected.
 */
package com.priletor.microshop.productdetail.fragment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductDetailPresenterFactory implements Factory<ProductDetailPresenter> {
    private final MembersInjector<ProductDetailPresenter> membersInjector;

    @Override
    public ProductDetailPresenter get() {
        return newInstance();
    }

    public ProductDetailPresenterFactory(MembersInjector<ProductDetailPresenter> membersInjector) {
        // This null check only runs when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public ProductDetailPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new ProductDetailPresenter());
    }

    public static Factory<ProductDetailPresenter> create(MembersInjector<ProductDetailPresenter> membersInjector) {
        return new ProductDetailPresenterFactory(membersInjector);
    }
}
