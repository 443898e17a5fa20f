/*
 * Three static methods, each passing its presenter and provider unchanged to the matching method
 * of BasePresenterMembersInjector. This class only adds one more name to call them by.
 */
package com.priletor.core.mvp.presenter;

import android.content.Context;

import com.priletor.core.mvp.model.Model;
import com.priletor.core.mvp.view.MvpView;

import javax.inject.Provider;

/**
 * Static field setters for the view, model and context of a BasePresenter, as the generated
 * members injectors of the presenters call them; each hands over to BasePresenterMembersInjector.
 */
public class CorePresenterMembersInjector {

    /**
     * Protected rather than private so that the alias classes can extend it, while outside code
     * still cannot instantiate it directly.
     */
    protected CorePresenterMembersInjector() {
    }

    /**
     * Adds no check of its own; it reaches the presenter only through
     * BasePresenterMembersInjector.
     */
    public static <V extends MvpView, M extends Model> void injectView(BasePresenter<V, M> instance, Provider<V> viewProvider) {
        BasePresenterMembersInjector.injectView(instance, viewProvider);
    }

    public static <V extends MvpView, M extends Model> void injectModel(BasePresenter<V, M> instance, Provider<M> modelProvider) {
        BasePresenterMembersInjector.injectModel(instance, modelProvider);
    }

    public static <V extends MvpView, M extends Model> void injectContext(BasePresenter<V, M> instance, Provider<Context> contextProvider) {
        BasePresenterMembersInjector.injectContext(instance, contextProvider);
    }
}
