/*
 * Fills a PersonalDetailPresenter's dependencies from three providers. The Context goes to the
 * base model, and the ApiClient and PreferenceStore go to the request presenter base. The
 * PreferenceStore is also assigned to the presenter's own dataStore field, which buildParams
 * reads. create wraps the constructor.
 */
package com.priletor.imgroupchat.personaldetail.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDetailPresenter_MembersInjector implements MembersInjector<PersonalDetailPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<ApiClient> networkProvider;

    private final Provider<PreferenceStore> dataStoreProvider;


    public PersonalDetailPresenter_MembersInjector(
            Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> dataStoreProvider) {
        // These asserts catch null providers only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<PersonalDetailPresenter> create(
            Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> dataStoreProvider) {
        return new PersonalDetailPresenter_MembersInjector(contextProvider,networkProvider,dataStoreProvider);
    }

    @Override
    public void injectMembers(PersonalDetailPresenter instance) {
        // A null instance fails immediately with a NullPointerException, before any field is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are injected first, then the presenter's own field.
        BaseModelMembersInjector.injectContext(instance, contextProvider);

        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, dataStoreProvider);

        // dataStoreProvider.get() is called again here, separately from injectDataCache, so
        // whether the two fields share one PreferenceStore depends on the provider's scope.
        instance.dataStore = dataStoreProvider.get();
    }
}
