/*
 * Base presenter that links an MvpView with its Model and forwards view lifecycle calls to a
 * LifecycleProvider. The injector fills view, model and context. onAttach then picks an activity
 * or fragment provider from the view's type, and onCreate registers the presenter as the model's
 * ViewCallback so that model streams bind to this lifecycle. After onDetach drops the view and
 * model, getActivity returns null and toasts are ignored.
 */
package com.priletor.core.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.priletor.core.mvp.model.Model;
import com.priletor.core.mvp.model.ViewCallback;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.mvp.view.lifecycle.ActivityLifecycleProvider;
import com.priletor.core.mvp.view.lifecycle.FragmentLifecycleProvider;
import com.priletor.core.mvp.view.lifecycle.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class BasePresenter<V extends MvpView,M extends Model> implements ViewCallback, PresenterLifecycle {

    protected V view;

    protected M model;

    /**
     * Package-private so that BasePresenterMembersInjector can set it; getContext and getResources
     * read it.
     */
    Context context;

    protected Bundle arguments;

    protected boolean isFirstLaunch;

    protected LifecycleProvider lifecycleProvider;
    /**
     * Holds the result of model.onInitArguments for a restored state; it stays false when onCreate
     * gets no saved state.
     */
    protected boolean argumentsValid;

    protected boolean isActivity;

    /**
     * 获取 mvpView 对应的Activity
     * @return Activity 可能为空
     */
    public FragmentActivity getActivity() {
        return view == null ? null : view.getActivity();
    }

    /**
     * 获取 app context
     * @return Application Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取初始化参数
     * @return bundle
     */
    public Bundle getArguments() {
        return arguments;
    }

    /**
     * 是否是第一次启动
     * @return true / false
     */
    public boolean isFirst() {
        return isFirstLaunch;
    }

    /**
     * 获取app resource
     * @return resource
     */
    public Resources getResources() { return getContext().getResources(); }

    /**
     * Only looks up the string for the resource id and returns it; nothing is shown.
     */
    public String showToastRes(@StringRes int stringRes) {
        return getResources().getString(stringRes);
    }

    @Override
    public void showToast(String msg) {
        if (view != null) {
            view.showToast(msg);
        }
    }

    @Override
    public void showToast(@StringRes int resId) {
        if (view != null) {
            view.showToast(resId);
        }
    }

    @Override
    public void initPresenter(Bundle arguments, boolean isFirstLaunch) {
        this.arguments = arguments;
        this.isFirstLaunch = isFirstLaunch;
    }

    @Override
    public void onAttach() {
        // This must run after the view is injected, because a null view counts as not an Activity
        // and gets the fragment provider.
        isActivity = view instanceof Activity;
        if (isActivity) {
            lifecycleProvider = new ActivityLifecycleProvider();
        } else {
            lifecycleProvider = new FragmentLifecycleProvider();
        }
    }
    @Override
    public void onViewCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (model != null) {
            // Gives the model this presenter as its callback so that BaseModel.toSubscribe binds
            // to the lifecycle provider chosen in onAttach.
            model.setModelCallback(this);
        }

        if (lifecycleProvider != null) {
            lifecycleProvider.onCreate(savedInstanceState);
        }

        // Arguments are read again only from a restored state; the arguments given to
        // initPresenter are stored but not passed to the model here.
        if (savedInstanceState != null) {
            argumentsValid = model.onInitArguments(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        if (lifecycleProvider != null) {
            lifecycleProvider.onStart();
        }
    }

    @Override
    public void onResume() {
        if (lifecycleProvider != null) {
            lifecycleProvider.onResume();
        }
    }

    @Override
    public void onPause() {
        if (lifecycleProvider != null) {
            lifecycleProvider.onPause();
        }
    }

    @Override
    public void onStop() {
        if (lifecycleProvider != null) {
            lifecycleProvider.onStop();
        }
    }
    @Override
    public void onDetach() {
        if (lifecycleProvider != null) {
            lifecycleProvider.onDetach();
        }
        // Released so the presenter no longer holds the view; after this, view-dependent calls do
        // nothing or return null.
        view = null;
        model = null;
    }

    @Override
    public void onDestroy() {
        if (lifecycleProvider != null) {
            lifecycleProvider.onDestroy();
        }
    }

    @Override
    public void onRestart() {
        if (lifecycleProvider != null) {
            lifecycleProvider.onCreateView();
        }
    }

    @Override
    public void onPostResume() {
        if (lifecycleProvider != null) {
            lifecycleProvider.onDestroyView();
        }
    }

    @Override
    public void onPostDestroy() {
        lifecycleProvider.onDetach();
    }


    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Streams end on the destroy event that matches the host type chosen in onAttach, so
        // onAttach must have run for lifecycleProvider to be set.
        return isActivity ? lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY) :lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY);
    }
}
