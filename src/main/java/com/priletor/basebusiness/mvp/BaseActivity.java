/*
 * Common base for MVP activities. It restores a push-launch back route from saved state and uses a
 * LoadingDialog as the resume/pause lifecycle hook. It reports page start and end, plus resume and
 * pause, to AnalyticsHelper under the concrete class's simple name. Memory-pressure callbacks are
 * forwarded to ImageLoader. When the page came from a push and at most one fragment back-stack
 * entry remains, back first opens the route built from backTemplate, then finishes normally.
 */
package com.priletor.basebusiness.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;
import com.priletor.basebusiness.widget.LoadingDialog;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivity;
import com.priletor.core.mvp.view.control.ResumePauseCallbacks;
import com.calravo.core.imageloader.ImageLoader;

import javax.inject.Inject;

public abstract class BaseActivity<P extends BasePresenter> extends BaseMVPActivity<P> {
    /**
     * Set by BaseActivityMembersInjector, which can write it because the field is package-private.
     */
    @Inject
    PreferenceStore dataCache;

    /**
     * Private, and assigned only in initPresenter from saved state; with no saved state they stay
     * null, null and false.
     */
    private String backTemplate;
    private String backQuery;
    private boolean fromPush;

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean restoring) {
        super.initPresenter(savedInstanceState, restoring);
        if (savedInstanceState != null) {
            // Missing keys default to empty strings, which the isEmpty checks in onBackPressed
            // treat as no route.
            backTemplate = savedInstanceState.getString("back_template", "");
            backQuery = savedInstanceState.getString("back_query", "");
            fromPush = savedInstanceState.getBoolean("is_from_push");
        }
    }

    @Override
    protected ResumePauseCallbacks createLifecycleHook() {
        // Creates a new LoadingDialog bound to this activity each time the base class asks for the
        // hook.
        return new LoadingDialog(this);
    }

    /**
     * 如果activity是从push点击进入的，且fragment栈没有其他旧fragment回退，则从back_template，back_query拼装路由进行跳转
     */
    @Override
    public void onBackPressed() {
        if (!fromPush) {
            super.onBackPressed();
        } else {
            try {
                // A count of 0 or 1 means no older fragment is left to return to; an empty
                // template skips the extra navigation.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1 && !TextUtils.isEmpty(backTemplate)) {
                    String path = UrlRouter.getPath(backTemplate);
                    if (!TextUtils.isEmpty(path)) {
                        // The template and query are passed on as string extras named template and
                        // query.
                        ARouter.getInstance().build(path).withString("template", backTemplate).withString("query", backQuery).navigation(this);
                    }
                }
                // The current page still goes back after the route is opened.
                super.onBackPressed();
            } catch (Exception e) {
                // Any failure while routing still falls through to normal back handling.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages are named by simple class name, so two activity classes sharing a simple name
        // report as one page.
        AnalyticsHelper.onPageStart(this.getClass().getSimpleName());
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(this.getClass().getSimpleName());
        AnalyticsHelper.onPause(this);
    }

    /**
     * 设置页面显示内存不足时 释放内存
     *
     * @param level 内存释放等级
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the level straight through, so the image loader decides how much to release.
        ImageLoader.getInstance().trimMemory(level);
    }

    /**
     * 设置页面显示内存不足时 释放内存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //清除内存
        ImageLoader.getInstance().clearMemory();
    }
}
