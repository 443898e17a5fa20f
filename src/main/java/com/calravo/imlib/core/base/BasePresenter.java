/*
 * Base for presenters: stores the view, activity, hosting fragment and argument bundle that
 * BaseCoreMVPFragment supplies, and offers empty lifecycle hooks for subclasses to override.
 * attach stores the activity and fragment, attachView later stores the view and the activity
 * again, and detachView runs onDetach before clearing the view.
 */
package com.calravo.imlib.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calravo.core.view.MvpView;
import com.calravo.core.fragment.BaseCoreFragment;

public abstract class BasePresenter<U extends MvpView>  {

    private U view;
    private FragmentActivity activity;
    private BaseCoreFragment fragment;
    private Bundle bundle;
    public U getView() {
        return view;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setView(U view) {
        this.view = view;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }



    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * 关联FragmentActivity
     */
    public void attach(Context context, BaseCoreFragment fragment) {
        // Throws ClassCastException if the context is not a FragmentActivity.
        activity = (FragmentActivity) context;
        this.fragment = fragment;
    }

    /**
     * 关联View
     */
    public void attachView(U view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
    }


    public void onStart() {
    }

    public void onResume() {

    }

    public void onPause() {

    }


    public void onStop() {

    }

    public final void detachView(U view){
        // onDetach runs first, so an override can still read getView() before it becomes null.
        onDetach(view);
        this.view = null;
    }

    /**
     * 子类扩展需要
     */
    public void onDetach(U view){
    }



    public void onDestroy(){

    }

    public void onHiddenChanged(boolean hidden) {

    }

}
