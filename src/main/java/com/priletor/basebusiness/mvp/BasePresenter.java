/*
 * Base presenter that also serves as the callback for its own requests. Success, failure and
 * no-response outcomes are only logged. An error whose status equals the login error code routes
 * to the login page in a new, cleared task. Loading show and hide are forwarded to the attached
 * view's notifyResume and notifyPause, and are skipped when no view is attached.
 */
package com.priletor.basebusiness.mvp;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModel;
import com.priletor.core.mvp.view.MvpView;
import com.calravo.core.utils.log.LogUtils;

import javax.inject.Inject;

/**
 * Mvp基类
 */
public abstract class BasePresenter<V extends MvpView, M extends BaseModel, R extends BaseResponse>
        extends com.priletor.core.mvp.presenter.BasePresenter<V, M>
        implements MvpContract.RequestView<R> {


    private final static String TAG = BasePresenter.class.getSimpleName();

    @Inject PreferenceStore dataCache;

    /**
     * Compared with the status, not the bid, in onError2.
     */
    private static int loginErrorCode = 150001;

    @Override
    public void onSuccess2(R r) {

        // A null response logs an empty suffix instead of throwing.
        LogUtils.debug(TAG, "request success:" + (r != null ? r.toString() : ""));
    }

    @Override
    public void onFailure(Throwable t) {
        // A null throwable likewise logs an empty suffix.
        LogUtils.error(TAG, "request failed:" + (t != null ? t.toString() : ""));
    }

    @Override
    public void onNoResponse() {
        LogUtils.debug(TAG, "request no response.");
    }

    @Override
    public void onError2(int bid, int status, String message) {
        LogUtils.debug(TAG, "request abnormal, bid:" + bid + ", status:" + status + ", message:" + message);
        // Redirects in a new, cleared task; without an attached view the router falls back to its
        // application context.
        if (status == loginErrorCode) {
            // 登录异常跳转到登录页面
            ARouter.getInstance().build("/user/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(view != null ? view.getActivity() : null);
        }
    }

    @Override
    public void showLoading() {
        LogUtils.debug(TAG, "show loading");
        if (view != null) {
            view.notifyResume();
        }
    }

    @Override
    public void hideLoading() {
        LogUtils.debug(TAG, "dismiss loading");
        if (view != null)
            view.notifyPause();
    }

    /**
     * Returns null until BasePresenterMembersInjector has run.
     */
    public PreferenceStore getDataCache() {
        return dataCache;
    }
}
