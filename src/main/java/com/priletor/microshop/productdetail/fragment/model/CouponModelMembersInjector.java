/*
 * Fills a CouponModel's injected members from three providers: the context, the ApiClient passed
 * to the network manager injection and the PreferenceStore passed to the data cache injection. The
 * providers are stored once at construction and are asked again on every inject call, so each
 * injection gets whatever the providers supply at that moment.
 */
package com.priletor.microshop.productdetail.fragment.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponModelMembersInjector
        implements MembersInjector<CouponModel> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> networkProvider;
    private final Provider<PreferenceStore> cacheProvider;

    public CouponModelMembersInjector(Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider, Provider<PreferenceStore> cacheProvider) {
        // These asserts only check when Java assertions are enabled; otherwise a null provider is
        // stored without any error.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<CouponModel> create(
            Provider<Context> contextProvider, Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new CouponModelMembersInjector(contextProvider, networkProvider, cacheProvider);
    }

    @Override
    public void injectMembers(CouponModel instance) {
        inject(instance);
    }

    public void inject(CouponModel instance) {
        // A null target is rejected before any injection step runs, so no partial injection can
        // happen.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The context is injected first through the base model injector, then the network manager
        // and data cache through the RequestPresenter injector.
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
    }
}
