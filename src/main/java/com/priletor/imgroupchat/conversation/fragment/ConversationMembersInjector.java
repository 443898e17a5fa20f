/*
 * Fills in an existing ConversationPresenter's injected members from five providers, which are
 * given once through the constructor or create. injectMembers hands the view, model and context
 * providers to the shared base presenter injector. It passes the preference store provider to the
 * business-level injector as the data cache. It fetches the ApiClient itself into the presenter's
 * httpClient field.
 */
package com.priletor.imgroupchat.conversation.fragment;

import android.content.Context;

import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.priletor.core.network.api.ApiClient;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.conversation.model.ConversationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationMembersInjector implements MembersInjector<ConversationPresenter> {
    private final Provider<ConversationContract.ConversationView> viewProvider;

    /**
     * Supplies the ConversationModel that injectMembers passes to injectModel.
     */
    private final Provider<ConversationModel> presenterProvider;

    private final Provider<Context> contextProvider;

    private final Provider<PreferenceStore> configProvider;

    private final Provider<ApiClient> serviceProvider;

    /**
     * The assert checks run only when Java assertions are enabled. Otherwise a null provider is
     * stored and only fails later, when injection uses it.
     */
    public ConversationMembersInjector(Provider<ConversationContract.ConversationView> viewProvider,
                                       Provider<ConversationModel> presenterProvider,
                                       Provider<Context> contextProvider,
                                       Provider<PreferenceStore> configProvider,
                                       Provider<ApiClient> serviceProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<ConversationPresenter> create(Provider<ConversationContract.ConversationView> viewProvider,
                                                                Provider<ConversationModel> presenterProvider,
                                                                Provider<Context> contextProvider,
                                                                Provider<PreferenceStore> configProvider,
                                                                Provider<ApiClient> serviceProvider) {
        return new ConversationMembersInjector(viewProvider,
                presenterProvider, contextProvider, configProvider, serviceProvider);
    }

    @Override
    public void injectMembers(ConversationPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenterMembersInjector.injectView(instance, viewProvider);
        BasePresenterMembersInjector.injectModel(instance, presenterProvider);
        BasePresenterMembersInjector.injectContext(instance, contextProvider);
        com.priletor.basebusiness.mvp.BusinessPresenterMembersInjector.injectDataCache(instance, configProvider);
        instance.httpClient = serviceProvider.get();
    }

}
