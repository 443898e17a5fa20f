/*
 * The contract presenters use to reach their screen. It covers the host activity, availability
 * checks that guard late results, starting and stopping a ResumePauseCallbacks hook, and short
 * toasts. Both base views implement it, and each availability check covers that view's own
 * lifecycle.
 */
package com.priletor.core.mvp.view;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

/**
 * MVP 中的 View 层接口，由 BaseMVPActivity 和 BaseMVPFragment 实现。
 * Presenters reach their screen only through these calls.
 */
public interface MvpView {

    /**
     * 获取 view 所在的 Activity
     *
     * @return activity, null once a fragment is detached
     */
    FragmentActivity getActivity();

    /**
     * True once the screen is finishing or destroyed, so results must no longer be shown.
     */
    boolean isUnavailable();

    /**
     * True once the view has been destroyed.
     */
    boolean isViewDestroyed();

    /**
     * Starts the view's lifecycle hook (a loading indicator for most screens).
     */
    void notifyResume();

    /**
     * Stops the view's lifecycle hook.
     */
    void notifyPause();

    void showToast(String msg);

    void showToast(@StringRes int resId);
}
