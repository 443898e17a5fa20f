/*
 * Base for presenters. attach stores the host activity and fragment, setArguments stores a Bundle,
 * and the empty lifecycle methods are hooks for subclasses to override. detachView calls
 * onViewDetached before clearing the stored view.
 */
package com.calravo.core.presenter;

import android.os.Bundle;

import com.calravo.core.activity.BaseCoreActivity;
import com.calravo.core.fragment.BaseCoreFragment;
import com.calravo.core.view.MvpView;

/**
 * Presenter 基类
 */
public abstract class BasePresenter<U extends MvpView> {

    private U view;
    private BaseCoreActivity activity;
    private BaseCoreFragment fragment;
    private Bundle arguments;

    public void attach(BaseCoreActivity activity, BaseCoreFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * 设置参数
     *
     * @param savedState 保存的Bundle对象
     */
    public void setArguments(Bundle savedState) {
        this.arguments = savedState;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Final so that onViewDetached always runs first, while the view field is still set, and the
     * field is cleared afterwards.
     */
    public final void detachView(U view) {
        onViewDetached(view);
        this.view = null;
    }

    public void onViewDetached(U view) {
    }

    public void onDestroy() {
    }

    public void onVisibilityChanged(boolean isVisible) {

    }
}
