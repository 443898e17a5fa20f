/*
 * Wires a message center presenter to its collaborators: the view, the model, the Android context
 * and the preference-backed data cache. The first three go through the core presenter helpers, and
 * the cache through the base presenter helper, all inside inject. injectMembers just casts and
 * forwards.
 */
package com.calravo.chuchutui.im.messagecenter.activity.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.MvpPresenterMembersInjector;
import com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterPresenter_MembersInjector implements MembersInjector {

    private final Provider<MessageCenterView> viewProvider;
    private final Provider<MessageCenterModel> modelProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the store that inject places in the base presenter's data cache.
     */
    private final Provider<PreferenceStore> cacheProvider;

    /**
     * Casts without checking, so a non-presenter argument throws ClassCastException.
     */
    @Override
    public void injectMembers(Object o) {
        inject((MessageCenterPresenter) o);
    }

    public MessageCenterPresenter_MembersInjector(
            Provider<MessageCenterView> viewProvider,
            Provider<MessageCenterModel> modelProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> cacheProvider) {
        // Each provider must be non-null; the asserts check this only when assertions are enabled.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<MessageCenterPresenter> create(
            Provider<MessageCenterView> viewProvider,
            Provider<MessageCenterModel> modelProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new MessageCenterPresenter_MembersInjector(
                viewProvider, modelProvider, contextProvider, cacheProvider);
    }

    public void inject(MessageCenterPresenter instance) {
        // Rejects a null presenter up front so no helper receives it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        MvpPresenterMembersInjector.injectView(instance, viewProvider);
        MvpPresenterMembersInjector.injectModel(instance, modelProvider);
        MvpPresenterMembersInjector.injectContext(instance, contextProvider);
        BasePresenterMembersInjector.injectDataCache(instance,
                cacheProvider);
    }
}
