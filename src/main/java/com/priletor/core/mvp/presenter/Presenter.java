/*
 * Declares the lifecycle callbacks a view forwards to its presenter, from onCreate through
 * onDestroy, then onDetach, and finally onPostDestroy as the last call.
 */
package com.priletor.core.mvp.presenter;

import android.os.Bundle;

/**
 * Lifecycle calls a view forwards to its presenter, in the order the view receives them.
 */
public interface Presenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPostResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * The view is going away; the presenter drops its view and model here.
     */
    void onDetach();

    /**
     * Last call, after onDetach.
     */
    void onPostDestroy();
}
