/*
 * Base activity that ties a presenter to the Android lifecycle. onCreate merges the launch extras
 * and the saved state into one arguments bundle and passes it first to the subclass hooks and then
 * to the presenter. The init hooks run next in a fixed order, and then the presenter's
 * onViewCreated. Each later lifecycle callback calls super and then relays to the presenter.
 * onDestroy tears down in a fixed order: the lifecycle hook, then the presenter, then the view
 * bindings. The viewDestroyed flag and the optional ResumePauseCallbacks hook back the MvpView
 * calls that let presenters check availability and drive a loading indicator.
 */
package com.priletor.core.mvp.v.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.priletor.core.mvp.presenter.PresenterLifecycle;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.mvp.view.control.ResumePauseCallbacks;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * MVP 模式的 Activity 基类。
 * The activity is injected (presenter and fragment injectors) before super.onCreate, then lays
 * out getLayoutId, binds its views, hands its arguments to the presenter and runs the init hooks.
 * Every lifecycle call is forwarded to the presenter.
 *
 * @param <P> presenter
 */
public abstract class BaseMVPActivity<P extends PresenterLifecycle> extends AppCompatActivity
        implements MvpView, HasFragmentInjector, HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector() so that support fragments hosted here can be injected;
     * set by AndroidInjection or by DaggerActivityInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    @Inject
    DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector;

    /**
     * Every use is null-checked, so the lifecycle still runs when no presenter has been set.
     */
    @Inject
    protected P presenter;

    private Unbinder unbinder;
    /**
     * Created once in onCreate by createLifecycleHook; it may be null, and every use checks for
     * that.
     */
    private ResumePauseCallbacks lifecycleHook;
    /**
     * Set at the start of onDestroy and never cleared; isUnavailable and isViewDestroyed read it.
     */
    private boolean viewDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because the superclass may restore fragments, and
        // those fragments ask this activity for their injector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        lifecycleHook = createLifecycleHook();

        // The arguments are the launch extras, overlaid by the saved state when the activity is
        // recreated, so the same keys are found in both cases.
        Bundle arguments = new Bundle();
        if (getIntent() != null && getIntent().getExtras() != null) {
            arguments.putAll(getIntent().getExtras());
        }
        // The saved state is put in last, so its keys win on a clash: an extra id=1 and a saved
        // id=2 give id=2.
        if (savedInstanceState != null) {
            arguments.putAll(savedInstanceState);
        }
        // isFirst is false on any recreation, even when the saved bundle holds no keys.
        boolean isFirst = savedInstanceState == null;

        // onAttach is sent before initParams and initPresenter, so the presenter is already
        // attached when those hooks run.
        if (presenter != null) {
            presenter.onAttach();
        }
        initParams(arguments, isFirst);
        initPresenter(arguments, isFirst);
        if (presenter != null) {
            // The presenter gets the same merged bundle and flag that the subclass hooks just
            // received.
            presenter.initPresenter(arguments, isFirst);
            // the model reads its arguments (onInitArguments) from this bundle: the launch
            // arguments, or the saved state, when there are any
            presenter.onCreate(arguments.isEmpty() ? savedInstanceState : arguments);
        }

        // The init hooks run after setContentView and ButterKnife.bind, so the bound view fields
        // are already set inside them.
        initViews();
        initView();
        initListeners();
        initListener();
        initData();
        loadData();

        // onViewCreated comes last, after loadData, and gets the raw saved state rather than the
        // merged bundle.
        if (presenter != null) {
            presenter.onViewCreated(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The launch extras are kept so initPresenter finds them again after recreation.
        if (getIntent() != null && getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Each forwarding method calls super first and then the presenter.
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null) {
            presenter.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (presenter != null) {
            presenter.onPostResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Set first, so isUnavailable already returns true for anything the teardown below
        // triggers.
        viewDestroyed = true;
        // A hook still showing (a loading dialog) would leak the window.
        if (lifecycleHook != null) {
            lifecycleHook.onPause();
        }
        // The activity sends onDestroy, onDetach and onPostDestroy together here; the fragment
        // spreads them over its own onDestroy and onDetach.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.onDetach();
            presenter.onPostDestroy();
        }
        // Unbinding comes after the presenter's teardown, so that teardown can still reach the
        // bound views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 布局 id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * The hook that notifyResume and notifyPause drive; null for none.
     */
    protected abstract ResumePauseCallbacks createLifecycleHook();

    /**
     * Reads the arguments before the presenter gets them.
     *
     * @param arguments launch extras, overlaid by the saved state
     * @param isFirst   true when not recreated from saved state
     */
    public void initParams(Bundle arguments, boolean isFirst) {
    }

    /**
     * 初始化 presenter: a hook for the activity to read its own arguments; the base hands the same
     * arguments to the presenter itself, so an override need not call super.
     *
     * @param arguments launch extras, overlaid by the saved state
     * @param isFirst   true when not recreated from saved state
     */
    public void initPresenter(Bundle arguments, boolean isFirst) {
    }

    /**
     * Init hooks, called in this order after the layout is bound: initViews, initView,
     * initListeners, initListener, initData, loadData.
     */
    public void initViews() {
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public boolean isUnavailable() {
        // isFinishing covers the time between finish() and onDestroy, when viewDestroyed is still
        // false.
        return isFinishing() || viewDestroyed;
    }

    @Override
    public boolean isViewDestroyed() {
        return viewDestroyed;
    }

    @Override
    public void notifyResume() {
        // The hook is started only while the screen is available, so a late result cannot show a
        // dialog on a finishing activity. notifyPause has no such check, so the hook can always be
        // stopped.
        if (lifecycleHook != null && !isUnavailable()) {
            lifecycleHook.onResume();
        }
    }

    @Override
    public void notifyPause() {
        if (lifecycleHook != null) {
            lifecycleHook.onPause();
        }
    }

    @Override
    public void showToast(String msg) {
        // The application context is used so that the toast does not hold a reference to this
        // activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(@StringRes int resId) {
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(@StringRes int resId) {
        showToast(resId);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Null until injection has run.
        return supportFragmentInjector;
    }

    @Override
    public AndroidInjector<android.app.Fragment> fragmentInjector() {
        return frameworkFragmentInjector;
    }
}
