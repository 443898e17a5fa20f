/*
 * Supplies ProductDetailPresenter instances. Each get() builds a new presenter and runs the stored
 * members injector on it before returning it, so every caller receives a separate presenter with
 * its view, model, context and preferences already set.
 */
package com.priletor.microshop.productdetail.activity.inject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductDetailPresenterFactory implements Factory<ProductDetailPresenter> {

    private final MembersInjector<ProductDetailPresenter> membersInjector;

    public ProductDetailPresenterFactory(MembersInjector<ProductDetailPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ProductDetailPresenter get() {

        return MembersInjectors.injectMembers(membersInjector, new ProductDetailPresenter());
    }

    public static Factory<ProductDetailPresenter> create(MembersInjector<ProductDetailPresenter> membersInjector) {

        return new ProductDetailPresenterFactory(membersInjector);
    }

}
