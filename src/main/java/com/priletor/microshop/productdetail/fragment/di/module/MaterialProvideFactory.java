/*
 * Supplies MaterialContract.MaterialPageView on demand. Each get() fetches the fragment from the
 * provider and passes it through MaterialModule.provideView, so nothing is cached between calls.
 * The static create method builds the same factory as the constructor.
 */
package com.priletor.microshop.productdetail.fragment.di.module;

import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialContract;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaterialProvideFactory implements Factory<MaterialContract.MaterialPageView> {

    private final MaterialModule module;
    private final Provider<MaterialFragmentNew> provider;

    public MaterialProvideFactory(MaterialModule module, Provider<MaterialFragmentNew> provider) {
        // Checked only when Java assertions are enabled. Otherwise a null module or provider is
        // stored, and get() throws NullPointerException.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public MaterialContract.MaterialPageView get() {
        // A null from provideView throws NullPointerException with this message, instead of
        // injecting null.
        return Preconditions.checkNotNull(module.provideView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MaterialContract.MaterialPageView> create(MaterialModule module, Provider<MaterialFragmentNew> provider) {
        return new MaterialProvideFactory(module, provider);
    }

}
