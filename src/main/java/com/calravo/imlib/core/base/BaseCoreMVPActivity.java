/*
 * Base activity that hands screen logic to a presenter and runs a fixed setup order in onCreate:
 * presenter first, then layout, view lookup, views, listeners and data. Every later lifecycle
 * callback reaches the presenter only after the framework's own handling has run. A subclass may
 * return null from onCreatePresenter; it still gets the layout and setup steps, with all presenter
 * forwarding skipped.
 */
package com.calravo.imlib.core.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calravo.core.utils.display.ViewFinder;
import com.calravo.core.view.MvpView;

/**
 * 使用Presenter层分离对界面进行管理的Activity: 创建presenter并关联界面, 把intent参数交给presenter,
 * 再加载布局、初始化控件、事件和数据, 生命周期依次转给presenter
 */
public abstract class BaseCoreMVPActivity extends FragmentActivity {

    protected ViewFinder viewFinder;

    /**
     * Null when onCreatePresenter returned null; every lifecycle forward checks for that.
     */
    private BasePresenter presenter;

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = onCreatePresenter();
        if (presenter != null) {
            // The view is attached before the bundle is handed over, so the presenter can read the
            // view while it parses its arguments.
            presenter.attachView(onCreateMvpView(), this);
            // The presenter receives null both when there is no intent and when the intent carries
            // no extras.
            presenter.setBundle(getIntent() == null ? null : getIntent().getExtras());
        }
        setContentView(getLayoutResId());
        // Built only after setContentView, so lookups through viewFinder see the inflated layout;
        // setupViews and later steps can rely on it.
        viewFinder = new ViewFinder(this);
        setupViews();
        setupListeners();
        // Data is initialised once the views exist, so it may use them.
        initData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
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
        super.onDestroy();
        if (presenter != null) {
            // Runs after super.onDestroy, in the order detach then onDestroy, with the view the
            // presenter currently holds.
            presenter.detachView(presenter.getView());
            presenter.onDestroy();
        }
    }

    protected abstract BasePresenter onCreatePresenter();

    protected abstract MvpView onCreateMvpView();

    public abstract int getLayoutResId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setupViews();

    public abstract void setupListeners();
}
