/*
 * Fills a SkuCartPresenter's injected fields, each from its own provider. The context goes through
 * the base-model injector, then the network manager and data cache go through the
 * request-presenter injectors. The providers are stored at construction and passed on at each
 * injectMembers call.
 */
package com.priletor.microshop.sku.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuCartPresenterMembersInjector implements MembersInjector<SkuCartPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<ApiClient> networkProvider;

    private final Provider<PreferenceStore> cacheProvider;

    public SkuCartPresenterMembersInjector(Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        // Asserts take effect only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Static shorthand for the constructor, taking the providers in the same order.
     */
    public static MembersInjector<SkuCartPresenter> create(Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new SkuCartPresenterMembersInjector(contextProvider, networkProvider, cacheProvider);
    }

    @Override
    public void injectMembers(SkuCartPresenter instance) {
        // A null presenter fails fast with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
    }

}
