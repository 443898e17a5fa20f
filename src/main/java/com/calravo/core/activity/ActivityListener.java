package com.calravo.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calravo.core.page.Page;

/**
 * @Description Activity生命周期回调接口
 */
public interface ActivityListener {
    /**
     * Callback method when the page's intent has been created and passed to listener.
     *
     * @param intent the intent
     */
    void onIntentCreated(Intent intent);

    /**
     * Callback method when the page has been restarted and passed to listener.
     *
     * @param page     the page
     * @param fragment the fragment
     */
    void onActivityRestarted(Page page, Fragment fragment);

    /**
     * Callback method when the page has been resumed and passed to listener.
     *
     * @param activity the activityResumed
     * @param fragment the fragment
     */
    void onActivityResumed(Activity activity, Fragment fragment);

    /**
     * Callback method when the page has been paused and passed to listener.
     *
     * @param page     the page
     * @param fragment the fragment
     */
    void onActivityPaused(Activity page, Fragment fragment);

    /**
     * Callback method when onBackPressed(onBackPressed by user in app) has been called in an page and passed to listener.
     *
     * @param msg the additional data
     */
    void onExit(Object... msg);

    /**
     * On new intent.
     *
     * @param intent the intent
     */
    void onNewIntent(Intent intent);
}
