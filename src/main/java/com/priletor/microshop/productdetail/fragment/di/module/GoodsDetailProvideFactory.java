/*
 * Supplies CouponContract.CouponPresenter on demand. Each get() fetches the fragment from the
 * provider and passes it through the package-private GoodsDetailModule.provideView, so nothing is
 * cached between calls. The static create method builds the same factory as the constructor.
 */
package com.priletor.microshop.productdetail.fragment.di.module;

import com.priletor.microshop.productdetail.fragment.view.CouponContract;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GoodsDetailProvideFactory implements Factory<CouponContract.CouponPresenter> {

    private final GoodsDetailModule module;
    private final Provider<GoodsDetailFragment> provider;

    public GoodsDetailProvideFactory(GoodsDetailModule module, Provider<GoodsDetailFragment> provider) {
        // Checked only when Java assertions are enabled. Otherwise a null module or provider is
        // kept, and get() throws NullPointerException.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public CouponContract.CouponPresenter get() {
        // A null from provideView becomes a NullPointerException with this message, not a null
        // dependency.
        return Preconditions.checkNotNull(module.provideView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CouponContract.CouponPresenter> create(GoodsDetailModule module, Provider<GoodsDetailFragment> provider) {
        return new GoodsDetailProvideFactory(module, provider);
    }

}
