/*
 * Base support fragment with the same argument merging as the activity, spread across the fragment
 * lifecycle. Injection happens in onAttach, argument and presenter setup in onCreate, inflation
 * and binding in onCreateView, and the init hooks in onViewCreated. The presenter's teardown is
 * split too: onDestroy relays onDestroy, and onDetach relays onDetach and then onPostDestroy.
 * viewDestroyed follows the view rather than the fragment: it is reset in each onCreateView and
 * set in onDestroyView, so a fragment on the back stack reports itself unavailable until its view
 * is built again.
 */
package com.priletor.core.mvp.v.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priletor.core.mvp.presenter.PresenterLifecycle;
import com.priletor.core.mvp.view.MvpView;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * MVP 模式的 Fragment 基类。
 * The fragment is injected on attach (unless needsInjection says no), hands its arguments to the
 * presenter on create, inflates getLayoutId and binds its views, then runs the init hooks once
 * the view exists. Lifecycle calls are forwarded to the presenter.
 *
 * @param <P> presenter
 */
public abstract class BaseMVPFragment<P extends PresenterLifecycle> extends Fragment
        implements MvpView, HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector() so that child fragments can be injected.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> childFragmentInjector;

    @Inject
    protected P presenter;

    /**
     * Set by onCreateView and returned by getRootView.
     */
    private View rootView;
    private Unbinder unbinder;
    private boolean viewDestroyed;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the presenter is already set when onCreate uses
        // it.
        if (needsInjection()) {
            AndroidSupportInjection.inject(this);
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are those set with setArguments, overlaid by the saved state when the
        // fragment is recreated.
        Bundle arguments = new Bundle();
        // The arguments are those from setArguments, and the saved state overrides them on a
        // clash: argument page=0 with saved page=3 gives page=3.
        if (getArguments() != null) {
            arguments.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            arguments.putAll(savedInstanceState);
        }
        // Unlike the activity, there is no initParams hook here; initPresenter is the only
        // subclass hook that runs before the presenter sees the bundle.
        if (presenter != null) {
            presenter.onAttach();
        }
        initPresenter(arguments, savedInstanceState == null);
        if (presenter != null) {
            presenter.initPresenter(arguments, savedInstanceState == null);
            // the model reads its arguments (onInitArguments) from this bundle: the launch
            // arguments, or the saved state, when there are any
            presenter.onCreate(arguments.isEmpty() ? savedInstanceState : arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        // Reset because a fragment coming back from the back stack gets a new view after
        // onDestroyView has set the flag.
        viewDestroyed = false;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run once per view creation, so they run again each time the view is rebuilt.
        // The presenter's onViewCreated follows them.
        initViews();
        initListeners();
        initData();
        if (presenter != null) {
            presenter.onViewCreated(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The arguments are kept so initPresenter finds them again after recreation.
        if (getArguments() != null) {
            outState.putAll(getArguments());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        // Set before unbinding, so isUnavailable already returns true while the bindings are
        // released.
        viewDestroyed = true;
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView with no new binding does not unbind a second
            // time.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // By this point the view is already gone, since onDestroyView ran earlier.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            // These are the presenter's last calls, made after the fragment has left its activity.
            presenter.onDetach();
            presenter.onPostDestroy();
        }
    }

    /**
     * 布局 id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化 presenter: a hook for the fragment to read its own arguments; the base hands the same
     * arguments to the presenter itself, so an override need not call super.
     *
     * @param arguments the fragment arguments, overlaid by the saved state
     * @param isFirst   true when not recreated from saved state
     */
    public void initPresenter(Bundle arguments, boolean isFirst) {
    }

    /**
     * Init hooks, called in this order once the view is bound: initViews, initListeners,
     * initData.
     */
    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    /**
     * Whether the fragment is injected on attach. A fragment with nothing to inject returns
     * false.
     */
    public boolean needsInjection() {
        // Returning false skips AndroidSupportInjection, so presenter and childFragmentInjector
        // stay null unless something else sets them.
        return true;
    }

    public View getRootView() {
        return rootView;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public boolean isUnavailable() {
        // getActivity() is null once the fragment is detached, isAdded is false once it is
        // removed, and viewDestroyed covers a fragment whose view is gone while it sits on the
        // back stack.
        return getActivity() == null || getActivity().isFinishing() || !isAdded() || viewDestroyed;
    }

    @Override
    public boolean isViewDestroyed() {
        return viewDestroyed;
    }

    /**
     * A fragment has no hook of its own; the host activity's hook (its loading dialog) is used.
     */
    @Override
    public void notifyResume() {
        // Works only when the host implements MvpView; for a BaseMVPActivity host, the host's own
        // availability check applies as well.
        if (getActivity() instanceof MvpView && !isUnavailable()) {
            ((MvpView) getActivity()).notifyResume();
        }
    }

    @Override
    public void notifyPause() {
        // Stopping is forwarded without the availability check, so the host's hook can always be
        // stopped.
        if (getActivity() instanceof MvpView) {
            ((MvpView) getActivity()).notifyPause();
        }
    }

    @Override
    public void showToast(String msg) {
        // getContext() is null when the fragment is detached, and the toast is then dropped.
        if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(@StringRes int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return childFragmentInjector;
    }
}
