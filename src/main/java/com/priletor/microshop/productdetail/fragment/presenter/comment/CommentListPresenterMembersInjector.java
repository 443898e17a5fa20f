/*
 * Dagger members injector for CommentListPresenter, built from four providers. injectMembers sets
 * the presenter's view, model and context through CorePresenterMembersInjector and then the
 * PreferenceStore-backed data cache through BasePresenterMembersInjector. The view provider
 * supplies CommentContract.View2 and the model provider supplies ProductCommentModel, matching the
 * type arguments CommentListPresenter passes to BaseRvPresenter. The injector keeps no
 * per-instance state, so one injector serves every presenter the factory creates. Because the
 * factory runs it on every new presenter, a presenter built there has its view and model set
 * before loadComments or reloadComments can be called.
 */
package com.priletor.microshop.productdetail.fragment.presenter.comment;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.presenter.CorePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommentListPresenterMembersInjector implements MembersInjector<CommentListPresenter> {

    public CommentListPresenterMembersInjector(Provider<CommentContract.View2> viewProvider,
            Provider<ProductCommentModel> modelProvider, Provider<Context> contextProvider,
            Provider<PreferenceStore> preferenceStoreProvider) {
        // Asserts only run with assertions enabled; otherwise a null provider surfaces later,
        // during injection.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferenceStoreProvider != null;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    public static MembersInjector<CommentListPresenter> create(Provider<CommentContract.View2> viewProvider,
            Provider<ProductCommentModel> modelProvider, Provider<Context> contextProvider,
            Provider<PreferenceStore> preferenceStoreProvider) {
        return new CommentListPresenterMembersInjector(viewProvider, modelProvider, contextProvider, preferenceStoreProvider);
    }

    private final Provider<CommentContract.View2> viewProvider;
    private final Provider<ProductCommentModel> modelProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    @Override
    public void injectMembers(CommentListPresenter instance) {
        // A null target fails at once with a named message, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
       }
        // Core fields go in first, then the data cache from the preference store.
        CorePresenterMembersInjector.injectView(instance, viewProvider);
        CorePresenterMembersInjector.injectModel(instance, modelProvider);
        CorePresenterMembersInjector.injectContext(instance, contextProvider);
        BasePresenterMembersInjector.injectDataCache(instance, preferenceStoreProvider);
    }
}
