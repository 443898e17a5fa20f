/*
 * Dagger factory that yields the fragment's presenter view by handing the fragment from
 * fragmentProvider to SkuFragmentModule on every get call. It fails with a NullPointerException if
 * the module returns null.
 */
package com.priletor.microshop.sku.module;

import com.priletor.microshop.sku.view.SkuFragment;
import com.priletor.microshop.sku.view.SkuFragmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkuFragmentModuleProvideFactory implements Factory<SkuFragmentContract.SkuFragmentPresenterView> {
    private final SkuFragmentModule module;

    private final Provider<SkuFragment> fragmentProvider;

    public SkuFragmentModuleProvideFactory(SkuFragmentModule module, Provider<SkuFragment> fragmentProvider) {
        // These asserts run only with Java assertions enabled, so null arguments are otherwise
        // accepted.
        assert module != null;
        this.module = module;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public SkuFragmentContract.SkuFragmentPresenterView get() {
        return Preconditions.checkNotNull(
                module.provideSkuFragment(fragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shorthand for the constructor.
     */
    public static Factory<SkuFragmentContract.SkuFragmentPresenterView> create(
            SkuFragmentModule module, Provider<SkuFragment> fragmentProvider) {
        return new SkuFragmentModuleProvideFactory(module, fragmentProvider);
    }
}
