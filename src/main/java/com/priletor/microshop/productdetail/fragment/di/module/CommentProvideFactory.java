/*
 * Supplies CommentContract.View2 on demand. Each get() fetches the fragment from the provider and
 * passes it through CommentModule.provideView, so nothing is cached and every call asks the
 * provider again. The static create method builds the same factory as the constructor.
 */
package com.priletor.microshop.productdetail.fragment.di.module;

import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentContract;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentProvideFactory implements Factory<CommentContract.View2> {

    private final CommentModule module;
    private final Provider<ProductCommentFragment> provider;

    public CommentProvideFactory(CommentModule module, Provider<ProductCommentFragment> provider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null module or
        // provider is stored, and get() then throws NullPointerException.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public CommentContract.View2 get() {
        // A null result from provideView throws NullPointerException with this message instead of
        // handing null to the injected code.
        return Preconditions.checkNotNull(module.provideView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommentContract.View2> create(CommentModule module, Provider<ProductCommentFragment> provider) {
        return new CommentProvideFactory(module, provider);
    }

}
