/*
 * Fills in a MessageCenterPresenter's dependencies through the base presenter injectors: the view,
 * the model, the context and the preference store used as the data cache. Each value comes from
 * its Provider at injection time, so a new presenter gets a fresh model whenever the model
 * provider builds one per call, as ModelFactory does.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BusinessPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterModel;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterView;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * MessageCenterPresenter 的成员注入器
 */
public final class PresenterMembersInjector implements MembersInjector<MessageCenterPresenter> {
    private final Provider<MessageCenterView> viewProvider;
    private final Provider<MessageCenterModel> modelProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> dataManagerProvider;

    /**
     * The context parameter is stored as contextProvider.
     */
    public PresenterMembersInjector(
            Provider<MessageCenterView> viewProvider,
            Provider<MessageCenterModel> modelProvider,
            Provider<Context> context,
            Provider<PreferenceStore> dataManagerProvider) {
        // These null checks run only when assertions are enabled.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert context != null;
        this.contextProvider = context;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(MessageCenterPresenter instance) {
        // Injecting into null fails here with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The view, model and context go through the core base injector, and the data cache
        // through the business layer injector.
        BasePresenterMembersInjector.injectView(instance, viewProvider);
        BasePresenterMembersInjector.injectModel(instance, modelProvider);
        BasePresenterMembersInjector.injectContext(instance, contextProvider);
        BusinessPresenterMembersInjector.injectDataCache(instance, dataManagerProvider);
    }

    public static MembersInjector<MessageCenterPresenter> create(
            Provider<MessageCenterView> viewProvider,
            Provider<MessageCenterModel> modelProvider,
            Provider<Context> context,
            Provider<PreferenceStore> dataManagerProvider) {
        return new PresenterMembersInjector(viewProvider, modelProvider, context, dataManagerProvider);
    }
}
