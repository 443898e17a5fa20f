/*
 * Base FragmentActivity that runs a fixed onCreate sequence for subclasses: intent extras go to
 * initData, the ActivityHook is looked up from the Application, portrait and window flags are
 * applied, saved state is merged back into the intent, and then the layout is set and the
 * FragmentTemplate steps initViews, bindListeners and setupData run. Intent extras are copied into
 * the saved state and restored into the intent, so setupData sees the same extras after the
 * activity is recreated. Resume and pause register and clear the current activity with the
 * ActivityHookHost and notify the hook. Back presses and back-press failures are reported through
 * trackEvent.
 */
package com.calravo.chuchutui.webview.base.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.chuchutui.view.ViewFinder;
import com.calravo.chuchutui.webview.base.fragment.FragmentTemplate;
import com.calravo.core.utils.log.LogUtils;

/**
 * 基类 Activity，提供一些基本常用方法供子类调用
 */
public abstract class BaseCoreActivity extends FragmentActivity implements DialogInterface, FragmentTemplate {

    /**
     * Set in onDestroy; isDestroyed reads it only below API 17, where the platform isDestroyed
     * does not exist.
     */
    private boolean destroyed;

    protected ViewFinder loadingView;
    /**
     * Obtained once in onCreate; it is null when the Application is not an ActivityHookHost, and
     * the create, new-intent and tracking paths check for that before use.
     */
    private ActivityHook activityHook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before restoreIntentExtras, so initData sees only the launch extras, not yet merged
        // with saved state.
        Bundle bundle = resolveExtras(savedInstanceState);
        initData(bundle);

        loadingView = new ViewFinder(this);

        Application application = getApplication();
        if (application instanceof ActivityHookHost) {
            this.activityHook = ((ActivityHookHost) application).getActivityHook();
        }

        // The hook sees the launching intent before any window or view setup happens.
        if (activityHook != null) {
            activityHook.onCreateIntent(getIntent());
        }

        setupOrientation();

        applyWindowFlags();

        // Must come after the first resolveExtras and before the second one, which then sees saved
        // values replacing intent extras that have the same key.
        restoreIntentExtras(savedInstanceState);

        // super.onCreate() must be invoke before setContentView
        setupContentView();

        initViews();
        bindListeners();
        // extras are resolved again, since restoreIntentExtras may have changed them
        setupData(resolveExtras(savedInstanceState));
    }

    /**
     * Fullscreen sets both the window flag and the decor view's system UI flag; otherwise UI
     * visibility is reset to visible explicitly.
     */
    private void applyWindowFlags() {
        if (isFullscreen()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Besides locking portrait, this drops the window background when shouldClearBackground allows
     * it, which is the default.
     */
    private void setupOrientation() {
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (shouldClearBackground()) {
            getWindow().setBackgroundDrawable(null);
        }
    }


    protected boolean isFullscreen() {
        return false;
    }

    protected boolean shouldClearBackground() {
        return true;
    }


    /**
     * A layout id of 0 or less skips setContentView, so such subclasses must set their content
     * themselves.
     */
    protected void setupContentView() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }


    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (activityHook != null) {
            activityHook.onNewIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        // Notifies the hook only when the Application is an ActivityHookHost, passing this
        // activity and no fragment.
        super.onRestart();
        Application application = getApplication();
        if (application == null) {
            return;
        }

        if (application instanceof ActivityHookHost) {
            activityHook.onPageRestart(this, null);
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
        this.destroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Application application = getApplication();
        if (application == null ) {
            return;
        }

        // attachActivity(this) runs before onPageResume, so the host already holds this activity
        // when the hook runs; onPause clears it by passing null.
        if (application instanceof ActivityHookHost) {
            ((ActivityHookHost) application).attachActivity(this);
            activityHook.onPageResume(this, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Application application = getApplication();
        if (application == null) {
            return;
        }

        if (application instanceof ActivityHookHost) {
            ((ActivityHookHost) application).attachActivity(null);
            activityHook.onPagePause(this, null);
        }
    }

    /**
     * Override if you need to do some business before back to host.
     * Don't forget to call super.onBackPressed().
     * @see {@link android.app.Activity#onBackPressed()}
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // The count is read after super has acted, so a stack of one entry or none tracks a
            // parameterless event, and deeper stacks track nothing.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                trackEvent();
            }
        } catch (Exception e) {
            // On any exception the activity is finished anyway, and the text "Class:<name>
            // Msg:<message>" is both logged and tracked.
            String s = "Class:" + getClass().getName() + "  Msg:" + e.getMessage();
            LogUtils.error(s);
            finish();
            trackEvent(s);
        }
    }

    /**
     * Does nothing without a hook; params pass through as given, so a call with no arguments sends
     * an empty array.
     */
    protected void trackEvent(Object... params) {
        if (activityHook != null) {
            activityHook.trackEvent(params);
        }
    }

    @Override
    public boolean isDestroyed() {
        if (DeviceUtils.isSdkVersionAtLeast17()) {
            return super.isDestroyed();
        } else {
            return this.destroyed;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intent extras are copied before super adds the framework's own entries;
        // restoreIntentExtras later puts that whole bundle back into the intent.
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
            LogUtils.error("yedr[BaseCoreActivity]", "onSaveInstanceState-->" + getIntent());
        }
        super.onSaveInstanceState(outState);
    }

    private void restoreIntentExtras(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // putExtras overwrites matching intent extras key by key with the saved values.
            getIntent().putExtras(savedInstanceState);
            LogUtils.error("yedr[BaseCoreActivity]", "restoreInstanceState-->" + getIntent());
        }
    }

    private Bundle resolveExtras(Bundle savedInstanceState) {
        Bundle bundle;
        // A missing extras bundle becomes a new empty Bundle, so initData and setupData never
        // receive null.
        if (getIntent().getExtras() == null) {
            LogUtils.error("yedr[BaseCoreActivity]", "===============> Activity没有传递Bundle值 <=====================");
            bundle = new Bundle();
        } else {
            bundle = getIntent().getExtras();
        }
        return bundle;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }
}
