/*
 * Login screen. It records that it was shown, passes the login tap to the presenter, and tells the
 * presenter once an AccountEvent LOGIN_SUCCESS arrives on the EventBus. The static starters always
 * log out the UserSession first and then open the login screen; startWithDest also passes a
 * destination path and bundle. initPresenter restores a destination path, bundle and finish flag
 * from saved state, using the same keys that startWithDest puts in its launch bundle. Five quick
 * taps on the logo open the network diagnosis screen.
 */
package com.calravo.chuchutui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;
import com.priletor.basebusiness.util.ViewUtils;
import com.calravo.chuchutui.FeatureFlags;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.mvp.LoginPresenter;
import com.calravo.chuchutui.account.mvp.LoginView;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.login) LinearLayout loginBt;
    @BindView(R.id.image_view) ImageView mImageView;
    @BindView(R.id.tv_part_des) CustomTextView tvPartDes;
    /**
     * Times of the last five logo taps, oldest first. Slots start at zero, which counts as a tap
     * at boot time.
     */
    private long[] clickTimestamps = new long[5];
    private String tag = LoginActivity.class.getSimpleName();

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean isFirstInit) {
        super.initPresenter(savedInstanceState, isFirstInit);
        // Only a recreated activity that has a presenter restores the destination. Absent keys
        // give a null path, a null bundle and false for the finish flag.
        if (savedInstanceState != null && presenter != null) {
            presenter.setDestPagePath(savedInstanceState.getString("DEST_PAGE_PATH"));
            presenter.setDestPageBundle(savedInstanceState.getBundle("DEST_PAGE_BUNDLE"));
            presenter.setDestPageFinish(savedInstanceState.getBoolean("DEST_PAGE_FINISH"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before any login can finish, keeps the non-sticky LOGIN_SUCCESS event
        // from being missed. The matching unregister in onDestroy stops the bus from referencing
        // this activity.
        EventBus.getDefault().register(this);
        StatisticManager.getInstance().trackClick("login", "show");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // When the flag is off, the description is hidden and the logo is swapped for
        // bg_btn_trans. The logo keeps its multi-tap listener in either case.
        if (FeatureFlags.isEnabled()) {
            ViewUtils.setGone(tvPartDes, false);
            ViewUtils.setGone(mImageView, false);
        } else {
            ViewUtils.setInvisible(tvPartDes, true);
            mImageView.setImageResource(R.drawable.bg_btn_trans);
        }
    }

    @Override
    public void initListener() {
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLogoMultiClick();
            }
        });
    }

    // Opens the network diagnosis screen after five taps within 800 ms.
    private void onLogoMultiClick() {
        // Shifting left drops the oldest time, and the newest goes into the last slot. Example:
        // taps at 1000, 1200, 1400, 1600 and 1700 ms leave slot 0 at 1000; on the fifth tap now −
        // 800 = 900, and 1000 ≥ 900, so the diagnosis screen opens. Had the first tap been at 800,
        // the check would fail.
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        // The times are not cleared after opening, so a sixth tap within 800 ms of the second tap
        // opens the screen again.
        if (clickTimestamps[0] >= SystemClock.uptimeMillis() - 800L) {
            NetworkDiagnoseActivity.start(this);
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.login)
    void loginClick() {
        // Both analytics events are recorded before the presenter starts the login, so they count
        // taps whether or not the login succeeds.
        StatisticManager.getInstance().trackClick("login", "click");
        AnalyticsHelper.onEvent(getApplicationContext(), "login_login");
        presenter.login();
    }

    /**
     * @param destPageBundle 如果直接用 {@link #start(Context)} 跳转的 ，注意检查登录以后就得不到相关目标页面的参数
     */
    public static void startWithDest(String destPath, Bundle destPageBundle) {
        // The session is cleared before the login screen opens. A null destPageBundle is stored as
        // null.
        UserSession.logout();

        Bundle bundle = new Bundle();
        bundle.putString("DEST_PAGE_PATH", destPath);
        bundle.putBundle("DEST_PAGE_BUNDLE", destPageBundle);

        // NEW_TASK together with CLEAR_TASK makes the login screen the only activity in a fresh
        // task. No context is passed, so the router starts it from its own context.
        ARouter.getInstance()
                .build("/user/login")
                .with(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    public static void start(Context context) {
        // Unlike startWithDest, no destination is passed and the existing back stack is kept.
        UserSession.logout();

        ARouter.getInstance().build("/user/login").navigation(context);
    }

    public static void startNewTask(Context context) {
        UserSession.logout();
        // With a null context the session is still logged out, but no screen is started.
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes are only logged; the result is not acted on.
        LogUtils.info(tag, "requestCode:" + requestCode + "||resultCode:" + resultCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent event) {
        // Only LOGIN_SUCCESS reaches the presenter; other AccountEvent values are ignored.
        // ThreadMode.MAIN delivers the event on the main thread, so the presenter can touch views.
        switch (event) {
            case LOGIN_SUCCESS:
                presenter.onLoginSuccess();
                break;
            default:
                break;
        }
    }

}
