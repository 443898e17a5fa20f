/*
 * Base FragmentActivity that runs a fixed setup sequence in onCreate and relays lifecycle events
 * to the application when it implements ActivityHost. onCreate sets up optional swipe-back,
 * registers with ActivityUtils, forces portrait and sets the window flags. It then calls the Page
 * hooks for layout, views, events, fragments and data in that order. Intent extras are saved into
 * the instance state and merged back into the intent on recreation, so the fragment and data hooks
 * see the same arguments after a restart. Resume and pause also report the current activity to the
 * host and restart a paused Fresco image pipeline.
 */
package com.calravo.core.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.calravo.core.R;
import com.calravo.core.page.Page;
import com.calravo.core.swipeback.SwipeBackHelper;
import com.calravo.core.ui.LifecycleHost;
import com.calravo.core.utils.display.ViewFinder;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.app.ActivityUtils;
import com.calravo.core.utils.app.NetworkUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

public abstract class BaseCoreActivity extends FragmentActivity implements Page, LifecycleHost, SwipeBackHelper.Delegate {
    /**
     * The helper.
     */
    protected ViewFinder helper;


    /**
     * The listener.
     */
    private ActivityListener listener;


    /**
     * True when ActivityUtils.pushActivity accepted this activity; onDestroy pops it from
     * ActivityUtils only in that case.
     */
    private boolean immersiveEnabled;
    /**
     * 判断activity是否已被销毁的flag
     */
    private boolean destroyed;


    private SwipeBackHelper mSwipeBackHelper;// 滑动返回辅助类

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // With the default isSupportSwipeBack of false no helper is created, and
        // onSwipeBackExecuted then does nothing.
        initSwipeBack();
        super.onCreate(savedInstanceState);
        helper = new ViewFinder(this);
        //ActivityListener 用来监听Activity的状态
        if (getApplication() instanceof ActivityHost) {
            // The listener is looked up once per creation; if the application is not an
            // ActivityHost it stays null, and every listener call in this class is skipped.
            listener = ((ActivityHost) getApplication()).getActivityListener();
        }
        if (listener != null) {
            listener.onIntentCreated(getIntent());
        }
        immersiveEnabled = ActivityUtils.pushActivity(this);
        // 配置Activity的屏幕方向和背景
        configureWindow();
        // 关于全屏的配置
        applyWindowFlags();
        // 把参数拷贝到原生intent里，防止产生bundle为空的意外
        restoreIntentExtras(savedInstanceState);
        // 初始化布局
        initContentView();
        // 初始化ButterKnife
        if (useButterKnife()) {
            ButterKnife.bind(this);
        }
        // 初始化View相关的配置
        initViews();
        // 绑定View相关的事件
        bindEvents();
        // 初始化Fragment
        initFragments(getIntentBundle(savedInstanceState));
        // 初始化Activity数据, 在View初始化之后, 子类可在此使用View
        initData(getIntentBundle(savedInstanceState));
    }

    protected void initData(Bundle bundle) {
    }

    private void applyWindowFlags() {
        // Full screen hides the status bar through both the window flag and the system UI
        // visibility; otherwise the UI is set back to visible.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 设置Activity的一些属性
     */
    private void configureWindow() {
        // BaseCoreActivity默认设置竖屏显示
        // 如果遇到不能适配的屏幕方向的时候，应当在子类Activity中手动调用
        // setRequestedOrientation方法设置Activity的当前屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // With the default of true the window background drawable is removed, so the layout has to
        // paint its own background.
        if (shouldClearBackground()) {
            getWindow().setBackgroundDrawable(null);// 优化绘制
        }
    }

    /**
     * 此页面时候全屏
     *
     * @return the
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 是否清空背景
     *
     * @return boolean
     */
    protected boolean shouldClearBackground() {
        return true;
    }

    /**
     * Init content view.
     */
    protected void initContentView() {
        // A layout id of 0 or below skips setContentView, leaving the subclass to set its content
        // itself.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (listener != null) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Application app = getApplication();
        if (app != null && app instanceof ActivityHost) {
            listener.onActivityRestarted((Page) this, null);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (immersiveEnabled) {
            ActivityUtils.popActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Application app = getApplication();

        if (app != null && app instanceof ActivityHost) {
            ((ActivityHost) app).setCurrentActivity(this);
            listener.onActivityResumed(this, null);
        }

        // Resumes Fresco's image pipeline if an earlier screen left it paused; onPause repeats the
        // same check.
        if (Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Application app = getApplication();
        if (app != null && app instanceof ActivityHost) {
            ((ActivityHost) app).setCurrentActivity(null);
            listener.onActivityPaused(this, null);
        }

        if (Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
    }


    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // After the framework handles back, a fragment back stack of 0 or 1 entries means the
            // page is leaving, and onExit is called with no arguments; with 2 or more entries left
            // nothing is reported.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                Object[] objects = new Object[0];
                notifyListener(objects);
            }
        } catch (Exception e) {
            // If back handling throws, the activity is finished anyway and onExit receives one
            // argument: a message made of the class name and the exception text.
            String msg = "Class:" + this.getClass().getName() + "  Msg:" + e.getMessage();
            LogUtils.error(msg);
            finish();
            Object[] objects2 = new Object[1];
            objects2[0] = msg;
            notifyListener(objects2);
        }
    }

    /**
     * Notify listener.
     *
     * @param msg the msg
     */
    protected void notifyListener(Object... msg) {
        if (listener != null) {
            listener.onExit(msg);
        }
    }

    @Override
    public boolean isDestroyed() {
        // When NetworkUtils.hasJellyBeanMr1() holds, the framework's own isDestroyed answers;
        // otherwise the flag set in onDestroy does.
        return NetworkUtils.hasJellyBeanMr1() ? super.isDestroyed() : destroyed;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Copies all intent extras into the saved state before the framework adds its own;
        // restoreIntentExtras merges this bundle back into the new intent on recreation.
        if (getIntent().getExtras() != null) {
            savedInstanceState.putAll(getIntent().getExtras());
            LogUtils.error("jdoe[BaseCoreActivity]", "onSaveInstanceState-->" + getIntent());
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 恢复状态, 如果没有状态则忽略
     *
     * @param savedInstanceState A {@link android.os.Bundle} mapping from String
     *                           keys to various {@link android.os.Parcelable} values.
     */
    private void restoreIntentExtras(Bundle savedInstanceState) {
        // 获取在savedInstanceState中的状态
        if (savedInstanceState != null) {
            // 把Bundle对象中的参数设置到当前原生Intent中，防止
            // getIntent().getExtras()为null的情况
            getIntent().putExtras(savedInstanceState);
            LogUtils.error("jdoe[BaseCoreActivity]", "restoreInstanceState-->" + getIntent());
        }
    }

    /**
     * 获取intent带过来的参数bundle.
     *
     * @param savedInstanceState the saved instance state
     * @return the intent bundle
     */
    private Bundle getIntentBundle(Bundle savedInstanceState) {
        Bundle bundle;
        if (getIntent().getExtras() == null) {
            LogUtils.error("jdoe[BaseCoreActivity]", "===============> Activity没有传递Bundle值 <=====================");
            bundle = new Bundle();
        } else {
            bundle = getIntent().getExtras();
        }
        return bundle;
    }

    private void initSwipeBack() {
        if (isSupportSwipeBack()) {
            // When enabled, swipe-back tracks only the left edge, uses the WeChat-style slide and
            // hides the shadow; onSwipeBackExecuted asks the helper to go back.
            mSwipeBackHelper = new SwipeBackHelper(this, this);

            mSwipeBackHelper.setSwipeBackEnable(true);

            mSwipeBackHelper.setOnlyTrackingLeftEdge(true);

            mSwipeBackHelper.setWeChatStyle(true);

            mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);

            mSwipeBackHelper.setNeedShowShadow(false);

            mSwipeBackHelper.setShadowAlphaGradient(false);
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onSwipeBackSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackCancel() {

    }

    @Override
    public void onSwipeBackExecuted() {
        if (mSwipeBackHelper != null) {
            mSwipeBackHelper.swipeBackward();
        }
    }

    /**
     * 是否用butterKnife
     * @return false不用黄油刀 true 用黄油刀，默认用
     */
    public boolean useButterKnife(){
        return true;
    }
}
