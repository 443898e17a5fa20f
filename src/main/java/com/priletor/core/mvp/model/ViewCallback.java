/*
 * Callback a model uses to reach its view: a lifecycle transformer for Rx streams, and toast
 * display by string resource or by text.
 */
package com.priletor.core.mvp.model;

import android.support.annotation.StringRes;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 用于 model  回调 view
 */

public interface ViewCallback {

    <T> LifecycleTransformer<T> bindToLifecycle();

    void showToast(@StringRes int resId);

    void showToast(String msg);
}
