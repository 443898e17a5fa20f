/*
 * Fills a FileEditModel's injected fields from three providers. The context and the base-class
 * network and cache fields go through helper injectors, then the model's own serviceFactory is
 * set. The same ApiClient provider feeds both the base network field and serviceFactory, with a
 * separate get call for each.
 */
package com.priletor.imgroupchat.fileedit.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileEditModel_MembersInjector implements MembersInjector<FileEditModel> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> serviceFactoryProvider;
    private final Provider<PreferenceStore> cacheProvider;

    public FileEditModel_MembersInjector(
            Provider<Context> contextProvider,
            Provider<ApiClient> serviceFactoryProvider,
            Provider<PreferenceStore> cacheProvider) {
        // Asserts run only when JVM assertions are enabled; otherwise a null provider is stored
        // and fails only when it is first used.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serviceFactoryProvider != null;
        this.serviceFactoryProvider = serviceFactoryProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<FileEditModel> create(
            Provider<Context> contextProvider,
            Provider<ApiClient> serviceFactoryProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new FileEditModel_MembersInjector(
                contextProvider, serviceFactoryProvider, cacheProvider);
    }

    @Override
    public void injectMembers(FileEditModel instance) {
        // A null instance fails at once with NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, serviceFactoryProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
        // uploadFile passes serviceFactory to FileUploader, so without this line the uploader
        // would receive null.
        instance.serviceFactory = serviceFactoryProvider.get();
    }
}
