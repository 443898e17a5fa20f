/*
 * Sets a GroupDetailModel's injected fields from three providers, reading each one again every
 * time injectMembers runs. The context goes through BaseModelMembersInjector, then the network
 * manager and the data cache through RequestPresenterMembersInjector. The factory calls it right
 * after construction, so the fields are set before get returns the model.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: the model's context, its network manager (for the avatar upload) and
 * its data cache.
 */
public final class GroupDetailModel_MembersInjector implements MembersInjector<GroupDetailModel> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> networkProvider;
    private final Provider<PreferenceStore> cacheProvider;

    public GroupDetailModel_MembersInjector(Provider<Context> contextProvider, Provider<ApiClient> networkProvider,
                                            Provider<PreferenceStore> cacheProvider) {
        // These asserts run only with assertions enabled; otherwise null providers are stored as
        // given.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<GroupDetailModel> create(Provider<Context> contextProvider,
                                                           Provider<ApiClient> networkProvider,
                                                           Provider<PreferenceStore> cacheProvider) {
        return new GroupDetailModel_MembersInjector(contextProvider, networkProvider, cacheProvider);
    }

    @Override
    public void injectMembers(GroupDetailModel instance) {
        if (instance == null) {
            // A null model is refused at once, before any provider is read.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
    }
}
