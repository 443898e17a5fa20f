/*
 * Fills a message center model's dependencies from three providers, all inside inject. The base
 * model receives the context, and the request layer receives the network client and the data
 * cache. Then the model's own cache field is set; injectMembers only casts and forwards to inject.
 */
package com.calravo.chuchutui.im.messagecenter.activity.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterModel_MembersInjector implements MembersInjector {

    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> networkProvider;
    private final Provider<PreferenceStore> cacheProvider;

    /**
     * Casts without checking, so an argument that is not a MessageCenterModel throws
     * ClassCastException.
     */
    @Override
    public void injectMembers(Object o) {
        inject((MessageCenterModel) o);
    }

    public MessageCenterModel_MembersInjector(
            Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        // All three providers must be non-null; the asserts run only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<MessageCenterModel> create(
            Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new MessageCenterModel_MembersInjector(contextProvider, networkProvider, cacheProvider);
    }

    public void inject(MessageCenterModel instance) {
        // A null model throws at once, before any helper injector receives it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
        // Reads the provider again for the model's own field, so this field and the base data
        // cache hold one store only when the provider hands out a shared instance.
        instance.cache = cacheProvider.get();
    }
}
