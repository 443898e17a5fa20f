/*
 * Fills in a MessageCenterModel's dependencies after it is constructed: the context, the network
 * client and the preference store. The base class fields are set through the base injectors, and
 * then this class's own dataManager field is set.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModelMembersInjector implements MembersInjector<MessageCenterModel> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> networkProvider;
    private final Provider<PreferenceStore> dataManagerProvider;

    public ModelMembersInjector(
            Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> dataManagerProvider) {
        // The asserts run only when assertions are enabled, so a null provider may otherwise show
        // up later, at injection time.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(MessageCenterModel instance) {
        inject(instance);
    }

    public void inject(MessageCenterModel instance) {
        // Injecting into null fails here instead of inside the base injectors.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base model context goes in first, then the request presenter's network manager and
        // data cache.
        BaseModelMembersInjector.injectContext(instance, contextProvider);
        RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
        RequestPresenterMembersInjector.injectDataCache(instance, dataManagerProvider);
        // get() is called a second time here, so dataManager is the same object as the data cache
        // only if the provider returns one instance.
        instance.dataManager=dataManagerProvider.get();
    }

    public static MembersInjector<MessageCenterModel> create(
            Provider<Context> contextProvider,
            Provider<ApiClient> networkProvider,
            Provider<PreferenceStore> dataManagerProvider) {
        return new ModelMembersInjector(contextProvider, networkProvider, dataManagerProvider);
    }
}
