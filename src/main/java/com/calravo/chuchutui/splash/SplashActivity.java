/*
 * Full-screen splash screen that drives startup through SplashPresenter. Shortly after the views
 * are ready it asks the presenter to check permissions. A refusal only sets splashReady; the
 * permission dialog then shows on each resume and closes on pause. When the presenter reports that
 * loading is done, delayJump keeps the splash up for at least 1.5 seconds overall before
 * jumpToHome routes to home, the ad flow or login and finishes. Settings received along the way
 * are forwarded to SkinService.
 */
package com.calravo.chuchutui.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.ad.AdActivity;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.skin.SkinService;
import com.calravo.chuchutui.widget.dialog.CheckPermissionDialog;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    private CheckPermissionDialog permissionDialog;
    /**
     * Minimum total splash time in milliseconds; delayJump tops the wait up to this value.
     */
    private final long delayMillis = 1500L;
    /**
     * Set in jumpToHome when the session is bound or the guider lock check passes; only then may
     * the home route open.
     */
    private boolean loggedIn;
    public boolean splashReady;
    @BindView(R.id.iv_img) ImageView iv_img;

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean staticTime) {
        super.initPresenter(savedInstanceState, staticTime);
        // The immersive sticky flags exist from API 19, so older devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        //延时权限检查与网络请求
        iv_img.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(presenter != null) {
                    presenter.checkPermissions();
                }
            }
        }, 200);
    }

    @Override
    public void markSplashReady() {
        splashReady = true;
    }

    @Override
    public void gotoMain() {
        // Both activities start as one stack, so AdActivity shows on top with MainActivity already
        // underneath.
        Intent[] intents = new Intent[]{new Intent(this, MainActivity.class), new Intent(this, AdActivity.class)};
        startActivities(intents);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onSettings(SettingsData data) {
        try {
            // Hands the whole settings object to SkinService under the "skin_data" key the service
            // reads; any exception from starting the service is only printed.
            Intent intent = new Intent(getApplicationContext(), SkinService.class);
            intent.putExtra("skin_data", data);
            startService(intent);
        } catch (Exception e) {
            if (e != null) e.printStackTrace();
        }
    }

    public void dismissPermissionDialog() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    public void delayJump(long timeInterval) {
        // Takes the elapsed loading time in milliseconds. Example: 400 gives a 1100 ms timer, 1500
        // falls into the else branch with a 0 ms delay, and 2000 jumps at once.
        timeInterval = Math.abs(timeInterval);
        if (timeInterval > delayMillis) {
            jumpToHome();
        } else {
            long delay;
            if (delayMillis > timeInterval) {
                delay = delayMillis - timeInterval;
            } else {
                delay = 0;
            }
            new Timer("jumpMain").schedule(new TimerTask() {
                @Override
                public void run() {
                    jumpToHome();
                }
            }, delay > 0 ? delay : 0);
        }
    }

    private void jumpToHome() {
        // Logged-in users go home only if bound or past the guider lock check, and only when no
        // splash ad takes over; showSplashAd itself opens the main and ad screens. Logged-out
        // users go to login, and the splash finishes in every case.
        if (UserSession.isLoggedIn()) {
            if (UserSession.isUserBind()) {
                loggedIn = true;
            } else {
                if (UserSession.checkGuiderLockStatus()) {
                    loggedIn = true;
                }
            }
            if (presenter != null && loggedIn && !presenter.showSplashAd()) {
                ARouter.getInstance().build("/home/").navigation();
                overridePendingTransition(R.anim.fade_in_quick, R.anim.fade_out);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.fade_in_quick, R.anim.fade_out);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once permissions were refused, the dialog is shown again on every resume, since onPause
        // dismisses it.
        if (splashReady) {
            showPermissionDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissPermissionDialog();
    }

    private void showPermissionDialog() {
        // dismissPermissionDialog drops the dialog on pause, so each later resume builds a new one
        // wired to the presenter.
        if (permissionDialog == null) {
            permissionDialog = new CheckPermissionDialog();
            permissionDialog.setPresenter(presenter);
        }
        permissionDialog.show(getSupportFragmentManager(), "alert_permission");
    }

}
