/*
 * Fills a SkuModel's injected fields the same way as for the cart presenter, using providers kept
 * since construction. The context goes through the base-model injector, then the network manager
 * and data cache go through the request-presenter injectors.
 */
package com.priletor.microshop.sku.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuModelMembersInjector implements MembersInjector<SkuModel> {
    private final Provider<Context> contextProvider;

    private final Provider<ApiClient> networkProvider;

    private final Provider<PreferenceStore> cacheProvider;

    public SkuModelMembersInjector(Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        // Asserts run only with Java assertions enabled, so null providers are otherwise stored.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Static shorthand for the constructor.
     */
    public static MembersInjector<SkuModel> create(Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new SkuModelMembersInjector(contextProvider, networkProvider, cacheProvider);
    }

    @Override
    public void injectMembers(SkuModel instance) {
        // A null model fails fast with a NullPointerException before any injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
    }

}
