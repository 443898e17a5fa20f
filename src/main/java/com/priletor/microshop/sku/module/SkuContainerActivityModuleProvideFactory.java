/*
 * Dagger factory that yields the container view by passing the activity from activityProvider to
 * SkuContainerActivityModule's provide method on each get call. A null result fails with a
 * NullPointerException carrying the message shown.
 */
package com.priletor.microshop.sku.module;

import com.priletor.microshop.sku.view.SkuContainerActivity;
import com.priletor.microshop.sku.view.SkuContainerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkuContainerActivityModuleProvideFactory implements Factory<SkuContainerContract.SkuContainerView> {
    private final SkuContainerActivityModule module;

    private final Provider<SkuContainerActivity> activityProvider;

    public SkuContainerActivityModuleProvideFactory(
            SkuContainerActivityModule module, Provider<SkuContainerActivity> activityProvider) {
        // These assert checks run only when Java assertions are enabled; otherwise null arguments
        // are stored unchecked.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public SkuContainerContract.SkuContainerView get() {
        return Preconditions.checkNotNull(
                module.provideSkuContainerActivity(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static builder equivalent to calling the constructor with the same arguments.
     */
    public static Factory<SkuContainerContract.SkuContainerView> create(
            SkuContainerActivityModule module, Provider<SkuContainerActivity> activityProvider) {
        return new SkuContainerActivityModuleProvideFactory(module, activityProvider);
    }
}
