/*
 * Supplies ProductCommentModel instances for Dagger. Every get call returns a new model with its
 * members injected, so callers never share an instance.
 */
package com.priletor.microshop.productdetail.fragment.model.comment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory for {@link ProductCommentModel}.
 */
public final class ProductCommentModelFactory implements Factory<ProductCommentModel> {
    private final MembersInjector<ProductCommentModel> membersInjector;

    public ProductCommentModelFactory(MembersInjector<ProductCommentModel> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ProductCommentModel get() {
        return newInstance();
    }

    public ProductCommentModel newInstance() {
        // The model is run through the members injector before it is returned, so callers always
        // receive an injected instance.
        return MembersInjectors.injectMembers(membersInjector, new ProductCommentModel());
    }

    public static Factory<ProductCommentModel> create(MembersInjector<ProductCommentModel> membersInjector) {
        return new ProductCommentModelFactory(membersInjector);
    }
}
