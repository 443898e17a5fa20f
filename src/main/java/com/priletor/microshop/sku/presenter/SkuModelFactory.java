/*
 * Dagger factory that builds a fresh SkuModel on each get call and returns it once the members
 * injector has injected its fields.
 */
package com.priletor.microshop.sku.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SkuModelFactory implements Factory<SkuModel> {
    private final MembersInjector<SkuModel> modelProvider;

    public SkuModelFactory(MembersInjector<SkuModel> modelProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public SkuModel get() {
        return MembersInjectors.injectMembers(
                modelProvider,
                new SkuModel()
        );
    }

    /**
     * Static shorthand for the constructor.
     */
    public static Factory<SkuModel> create(MembersInjector<SkuModel> modelProvider) {
        return new SkuModelFactory(modelProvider);
    }
}
