/*
 * Injects a ProductCommentModel with the same three providers and steps as the coupon model's
 * injector: the context through the base model injector, then the ApiClient as network manager and
 * the PreferenceStore as data cache through the RequestPresenter injector. The providers are
 * stored at construction and are asked again on every inject call.
 */
package com.priletor.microshop.productdetail.fragment.model.comment;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MembersInjector for {@link ProductCommentModel}.
 */
public final class ProductCommentModelMembersInjector
        implements MembersInjector<ProductCommentModel> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> networkProvider;
    private final Provider<PreferenceStore> cacheProvider;

    public ProductCommentModelMembersInjector(Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider, Provider<PreferenceStore> cacheProvider) {
        // These asserts only check when Java assertions are enabled, so a null provider may be
        // stored without any error.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<ProductCommentModel> create(
            Provider<Context> contextProvider, Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new ProductCommentModelMembersInjector(contextProvider, networkProvider, cacheProvider);
    }

    @Override
    public void injectMembers(ProductCommentModel instance) {
        inject(instance);
    }

    public void inject(ProductCommentModel instance) {
        // A null target is rejected before any injection step runs, so no partial injection can
        // happen.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The context is injected before the network and cache members.
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
    }
}
