/*
 * Fills a MemberManagementPresenter's inherited fields. The Android Context goes in through
 * BaseModelMembersInjector, and the ApiClient and PreferenceStore go in through
 * RequestPresenterMembersInjector. The three providers are stored at construction and handed to
 * the matching injector on each injectMembers call. The static create method builds one injector
 * from the same three providers.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberManagementPresenter_MembersInjector implements MembersInjector<MemberManagementPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<ApiClient> networkProvider;

    private final Provider<PreferenceStore> cacheProvider;

    public MemberManagementPresenter_MembersInjector(
            Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public void injectMembers(MemberManagementPresenter instance) {
        // A null presenter is rejected with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Context first, then the network manager and data cache, each taken from its own
        // provider.
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
    }

    public static MembersInjector<MemberManagementPresenter> create(
            Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new MemberManagementPresenter_MembersInjector(contextProvider, networkProvider, cacheProvider);
    }
}
