/*
 * Fills a BasePresenter from Dagger providers. The view, model and context are set, in that order,
 * through the core presenter injector's static helpers, and the preference store field is set
 * here. injectMembers throws on a null instance before setting anything.
 */
package com.priletor.basebusiness.mvp;

import android.content.Context;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModel;
import com.priletor.core.mvp.view.MvpView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasePresenterMembersInjector<V extends MvpView, M extends BaseModel, R extends BaseResponse> implements MembersInjector<BasePresenter<V, M, R>> {
    private Provider<V> view;

    private Provider<M> model;

    private Provider<Context> context;

    private Provider<PreferenceStore> dataCache;

    public BasePresenterMembersInjector(
            Provider<V> view,
            Provider<M> model,
            Provider<Context> context,
            Provider<PreferenceStore> dataCache) {
        this.view = view;
        this.model = model;
        this.context = context;
        this.dataCache = dataCache;
    }

    @Override
    public void injectMembers(BasePresenter<V, M, R> instance) {
        if (instance == null) {
            // Same guard and message as the other injectors in this package.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectView(instance, view);
        com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectModel(instance, model);
        com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectContext(instance, context);
        injectDataCache(instance, dataCache);
    }

    /**
     * Static helper that writes the package-private field from a single provider get call.
     */
    public static <V extends MvpView, M extends BaseModel, R extends BaseResponse> void injectDataCache(
            BasePresenter<V, M, R> instance, Provider<PreferenceStore> dataCache) {
        instance.dataCache = dataCache.get();
    }
}
