/*
 * Dagger members injector for BasePresenter that sets its view, model and context fields from
 * providers. The static methods each set one field from a provider passed in, so callers can
 * inject fields one at a time without building an injector.
 */
package com.priletor.core.mvp.presenter;

import android.content.Context;

import com.priletor.core.mvp.model.Model;
import com.priletor.core.mvp.view.MvpView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasePresenterMembersInjector<V extends MvpView, M extends Model> implements MembersInjector {
    private Provider<V> viewProvider;
    private Provider<M> modelProvider;
    private Provider<Context> contextProvider;

    public BasePresenterMembersInjector(Provider<V> viewProvider, Provider<M> modelProvider, Provider<Context> contextProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // A null instance passes this cast and reaches the null check in inject, while an object
        // that is not a BasePresenter throws ClassCastException here.
        inject((BasePresenter) instance);
    }

    /**
     * Uses the three providers given at construction.
     */
    public void inject(BasePresenter<V, M> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call takes new values from the providers; it has to run before onAttach, which
            // reads the view's type.
            instance.view = viewProvider.get();
            instance.model = modelProvider.get();
            instance.context = contextProvider.get();
        }
    }

    /**
     * Unlike inject, the static setters do not check instance for null.
     */
    public static <V extends MvpView, M extends Model> void injectView(BasePresenter<V, M> instance, Provider<V> viewProvider) {
        instance.view = viewProvider.get();
    }

    public static <V extends MvpView, M extends Model> void injectModel(BasePresenter<V, M> instance, Provider<M> modelProvider) {
        instance.model = modelProvider.get();
    }

    public static <V extends MvpView, M extends Model> void injectContext(BasePresenter<V, M> instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
