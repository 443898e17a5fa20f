/*
 * Base support Fragment that builds its root view once and returns that same view each time the
 * framework asks for one, first removing it from any previous parent. Setup follows
 * FragmentTemplate order: createView inflates getLayoutId, initViews and bindListeners run on
 * every onViewCreated, and setupData runs in onActivityCreated with saved state preferred over
 * arguments. Arguments are copied into the saved state, so a recreated fragment still receives
 * them through that bundle. It also tracks attachment, the host activity and the hidden flag, and
 * offers helpers that toggle view visibility.
 */
package com.calravo.chuchutui.webview.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.priletor.basebusiness.util.ViewUtils;
import com.calravo.chuchutui.view.ViewFinder;
import com.calravo.chuchutui.webview.base.activity.ActivityHook;
import com.calravo.core.utils.log.LogUtils;

/**
 * 业务Fragment的抽象基类
 */
public abstract class BaseCoreFragment extends Fragment implements FragmentTemplate {

    protected ViewFinder loadingView;
    protected Activity hostActivity;
    private ActivityHook activityHook;
    /**
     * True before onAttach and again from the start of onDetach, so it is already true while
     * super.onDetach runs.
     */
    protected boolean detached = true;
    /**
     * Holds the last onHiddenChanged value, which changes on show and hide transactions and not on
     * pause or resume.
     */
    private boolean hidden = false;

    /**
     * Kept across onDestroyView, so later onCreateView calls return the same instance.
     */
    protected View rootView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.hostActivity = activity;
        this.detached = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onRootViewCreated therefore runs only for the first view, while loadingView is rebuilt
        // on every call.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
            onRootViewCreated();
        }

        // 复用的rootView需先从原父View中移除
        ViewGroup p = (ViewGroup) rootView.getParent();
        // Adding a view that still has a parent throws IllegalStateException, so a reused rootView
        // must be free before it is returned.
        if (p != null ) p.removeView(rootView);

        loadingView = new ViewFinder(rootView);
        return rootView;
    }

    /**
     * Inflates without attaching to container because the framework adds the returned view itself.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected void onRootViewCreated() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for every view creation, including a reused rootView, so listeners are bound again
        // each time.
        initViews();
        bindListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // May be null when there are no arguments and no saved state; unlike the activity, this
        // path substitutes no empty bundle.
        Bundle bundle = resolveArguments(savedInstanceState);
        setupData(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only detaches the view from its parent; rootView is kept for the next onCreateView.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.detached = true;
        super.onDetach();
        // Cleared after super.onDetach, so hostActivity is still set during the framework's detach
        // work.
        this.hostActivity = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (activityHook != null) {
            activityHook.onPageResume(getActivity(), this);
        }

        logLifecycle("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        if (activityHook != null) {
            activityHook.onPagePause(getActivity(), this);
        }
    }

    public void logLifecycle(String event) {
    }

    /**
     * Calls setGone with false, while applyStatusBarOverlay passes true, and returns this so calls
     * can be chained.
     */
    protected BaseCoreFragment applyStatusBarPadding(View targetView) {
        ViewUtils.setGone(targetView, false);
        return this;
    }

    protected BaseCoreFragment applyStatusBarOverlay(View targetView) {
        ViewUtils.setGone(targetView, true);
        return this;
    }

    /**
     * Shows the page's loading progress bar; a null bar is ignored.
     */
    protected void showProgressBar(ProgressBar progressBar) {
        if (progressBar != null) {
            ViewUtils.setGone(progressBar, false);
        }
    }

    /**
     * Counterpart of showProgressBar; it also ignores a null bar.
     */
    protected void hideProgressBar(ProgressBar progressBar) {
        if (progressBar != null) {
            ViewUtils.setGone(progressBar, true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // restoreState only logs the bundle; the data itself reaches setupData through
        // resolveArguments.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Arguments go in before super adds framework state, so resolveArguments later finds them
        // in the saved bundle.
        if (getArguments() != null) {
            outState.putAll(getArguments());
        }
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            LogUtils.error("yedr[BaseCoreFragment]", "restoreInstanceState-->" + savedInstanceState);
        }
    }

    protected Bundle resolveArguments(Bundle savedInstanceState) {
        Bundle bundle;
        // Saved state wins whenever present, so on recreation setupData reads the bundle filled by
        // onSaveInstanceState rather than getArguments.
        if (savedInstanceState == null) {
            bundle = getArguments();
        } else {
            bundle = savedInstanceState;
        }

        return bundle;
    }
}
