/*
 * Activity base that forwards each lifecycle step to the presenter after the framework call, then
 * logs the step. On destroy it detaches the view returned by getMvpView before calling the
 * presenter's onDestroy. The presenter is never created in this class.
 */
package com.calravo.core.activity;

import android.os.Bundle;

import com.calravo.core.presenter.BasePresenter;
import com.calravo.core.view.MvpView;
import com.calravo.core.utils.log.LogUtils;

/**
 * @Description 结合MVP模式实现的Activity
 */
public abstract class BaseCoreMVPActivity<T extends BasePresenter<U>, U extends MvpView> extends BaseCoreFragmentActivity {
    /**
     * Set by the subclass; each presenter call is skipped while it is null.
     */
    protected T presenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtils.debug("onCreate---");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
        LogUtils.debug("onStart---");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(getMvpView());
            presenter.onDestroy();
        }
        LogUtils.debug("onDestroy---");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        LogUtils.debug("onResume---");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        LogUtils.debug("onPause---");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
        LogUtils.debug("onStop---");
    }

    /**
     * Supplies the view handed to presenter.detachView in onDestroy.
     */
    protected abstract U getMvpView();
}
