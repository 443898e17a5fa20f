/*
 * Runs the login screen. It reads an optional destination from the launch arguments, starts the
 * WeChat authorization request, and after sign-in decides where to go before closing the login
 * activity. The three dest fields are its only state: initPresenter or the setters write them and
 * onLoginSuccess reads them. login and onLoginSuccess are separate calls, and the sign-in happens
 * outside this class between them.
 */
package com.calravo.chuchutui.account.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.thirdpart.ThirdPartConfig;
import com.calravo.chuchutui.wxapi.model.WxModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: asks WeChat for an auth code (the answer comes to WXEntryActivity, which signs the
 * user in and posts LOGIN_SUCCESS), then continues to the page the user came for.
 */
public class LoginPresenter extends BasePresenter<LoginView, WxModel, BlankResponse> {

    /**
     * ARouter path of the destination page. Null or empty means no destination was asked for.
     */
    private String destPagePath;
    private Bundle destPageBundle;
    private boolean destPageFinish;

    @Override
    public void initPresenter(Bundle arguments, boolean isFirstLaunch) {
        super.initPresenter(arguments, isFirstLaunch);
        // startWithDest hands the page to go to after login in the launch extras.
        if (arguments != null) {
            // Missing keys give a null path and bundle and a false finish flag, so a plain launch
            // falls through to the home check in onLoginSuccess.
            setDestPagePath(arguments.getString("DEST_PAGE_PATH"));
            setDestPageBundle(arguments.getBundle("DEST_PAGE_BUNDLE"));
            setDestPageFinish(arguments.getBoolean("DEST_PAGE_FINISH"));
        }
    }

    /**
     * Sends a WeChat auth request (scope snsapi_userinfo); without WeChat a toast says so.
     */
    public void login() {
        if (!ThirdPartConfig.isWeChatInstalled(getContext())) {
            showToast(R.string.wx_not_install);
            return;
        }
        // The third argument asks the SDK to check the app's signature. The app id is registered
        // before sending so that WeChat can route its reply back to this app.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), ThirdPartConfig.getWxAppId(), true);
        api.registerApp(ThirdPartConfig.getWxAppId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat sends the state back with its auth response, which lets the receiver tell a login
        // reply apart from other replies.
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * After login: the destination page if one was given, else home once the guider check passes
     * (it opens the recommender pages itself). The login screen closes either way.
     */
    public void onLoginSuccess() {
        Activity activity = getActivity();
        // When this flag is true no navigation happens at all. Even a given destination path is
        // ignored and the login screen only closes.
        if (!destPageFinish) {
            if (!TextUtils.isEmpty(destPagePath)) {
                ARouter.getInstance().build(destPagePath).with(destPageBundle).navigation(activity);
            } else if (UserSession.isUserBind() || UserSession.checkGuiderLockStatus()) {
                ARouter.getInstance().build("/home/").navigation(activity);
            }
        }
        // getActivity can be null, so finish is called only when a screen is present.
        if (activity != null) {
            activity.finish();
        }
    }

    public void setDestPagePath(String destPagePath) {
        this.destPagePath = destPagePath;
    }

    public void setDestPageBundle(Bundle destPageBundle) {
        this.destPageBundle = destPageBundle;
    }

    /**
     * True when the page the user came for is still open below the login screen, so login only
     * closes.
     */
    public void setDestPageFinish(boolean destPageFinish) {
        this.destPageFinish = destPageFinish;
    }
}
