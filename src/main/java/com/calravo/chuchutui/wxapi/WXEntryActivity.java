/*
 * Receives WeChat SDK callbacks for login, sharing and messages opened from WeChat, and shows
 * status text on a loading screen while it works. onCreate builds the IWXAPI and passes the
 * launching intent to handleIntent, which calls onReq or onResp on this activity; onNewIntent does
 * the same for later intents. A login success starts a chain on WxModel: exchange the code for a
 * token, fetch the user info, then upload it. Each success callback starts the next request, and
 * each failure posts LOGIN_FAILED and closes the activity. Share results are posted over EventBus
 * as JSParams for the shareToWeixin method.
 */
package com.calravo.chuchutui.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.account.domain.LoginResponse;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.im.ImManager;
import com.calravo.chuchutui.thirdpart.ThirdPartConfig;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.chuchutui.wxapi.business.OnReqHanlder;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.calravo.chuchutui.wxapi.model.WxModel;
import com.calravo.core.utils.display.ViewFinder;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements View.OnClickListener, WxModel.ResponseCallBack, IWXAPIEventHandler {

    public final static String TAG = "WXEntryActivity";
    private WxModel wxModel;
    Context mContext;
    SendAuth.Resp resp;
    private ProgressBar loading_progress;
    private TextView loading_text;
    private LinearLayout loading;
    private ViewFinder finder;

    private String transaction;

    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_loading);
        finder = new ViewFinder(this);
        loading = finder.findView(R.id.loading_layout);
        loading_progress = finder.findView(R.id.progressBar);
        loading_text = finder.findView(R.id.loading_tips);
        // WxModel is handed this activity, which implements WxModel.ResponseCallBack, so the
        // onAccess, onUserInfo and onUpload methods below are where its results arrive.
        wxModel = new WxModel(this);
        mContext = this;


        // The app id from ThirdPartConfig is used both to create the API object and to register
        // it. handleIntent runs last and dispatches the intent to onReq or onResp on this
        // activity.
        api = WXAPIFactory.createWXAPI(this, ThirdPartConfig.getWxAppId(), true);
        api.registerApp(ThirdPartConfig.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // api is only assigned in onCreate, so the null check covers a destroy that comes before
        // it was set.
        if (api != null){
            api.unregisterApp();
            api.detach();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an existing instance are handed to the SDK the same way, so
        // responses that arrive later still reach onResp.
        if (api != null){
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only a ShowMessageFromWX request that carries a WXAppExtendObject is acted on, and its
        // extInfo string goes to OnReqHanlder. The activity finishes for any ShowMessageFromWX
        // request, with or without that payload; other request types leave it open.
        if (baseReq != null && baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            WXMediaMessage wxMsg = req.message;

            if (wxMsg != null && wxMsg.mediaObject instanceof WXAppExtendObject) {
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

                if (obj != null) {
                   new OnReqHanlder().handleReq(this, obj.extInfo);
                }
            }
            finish();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WXTest", "resp.errCode:" + baseResp.errCode);
        transaction = baseResp.transaction;

        // errCode picks the outcome, and getType separates login (COMMAND_SENDAUTH) from
        // everything else, which is treated as a share. A share posts code 0 on success, 301 for
        // -2 and 401 for unlisted errors. For example, a share ending with errCode -1 falls to the
        // default branch and posts 401 with a failure value.
        switch (baseResp.errCode) {
            case -2:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        showLoading(View.VISIBLE, "您已取消微信登录。");
                        Log.i("BBB", "您已取消微信登录");
                        finish();
                        break;
                    default:
                        Log.i("BBB", "您已取消微信登录");
                        showLoading(View.VISIBLE, "您已取消微信分享。");
                        JSParams params = new JSParams();
                        params.setMethod("shareToWeixin");
                        params.setCode(301);
                        params.setValue("分享取消");
                        EventBus.getDefault().post(params);
                        finish();
                        break;
                }
                break;
            // Denied authorization only shows a message and closes. Unlike the other branches, no
            // JSParams is posted even when the response came from a share.
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                showLoading(View.VISIBLE, "您已取消微信授权。");
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_OK: {
                if (baseResp.checkArgs()) {
                    switch (baseResp.getType()) {
                        case ConstantsAPI.COMMAND_SENDAUTH:
                            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                            Log.i("WXTest", "state:" + authResp.state + "url:" + authResp.url + "openId:" + authResp.openId);
                            // A non-empty auth code starts the token request, and the activity
                            // stays open until a WxModel callback finishes it. An empty code
                            // closes it at once with a failure toast.
                            if (!TextUtils.isEmpty(authResp.code)) {
                                showLoading(View.VISIBLE, "正在使用微信进行登录");
                                if (wxModel != null) {
                                    wxModel.getAccessToken(authResp.code);
                                }
                            } else {
                                showLoading(View.VISIBLE, "登录失败");
                                Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                            break;
                        default:
                            JSParams params = new JSParams();
                            params.setMethod("shareToWeixin");
                            params.setCode(0);
                            params.setValue("分享成功");
                            EventBus.getDefault().post(params);
                            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
                break;
            }
            default: {
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        showLoading(View.VISIBLE, "登录失败。");
                        finish();
                        break;
                    default:
                        showLoading(View.VISIBLE, "分享失败。");
                        JSParams params = new JSParams();
                        params.setMethod("shareToWeixin");
                        params.setCode(401);
                        params.setValue("分享失败");
                        EventBus.getDefault().post(params);
                        finish();
                        break;
                }
                break;
            }
        }
    }

    /**
     * The visibility only applies to the progress bar; the text view is always updated. Every
     * caller passes View.VISIBLE.
     */
    private void showLoading(int visibility, String msg) {
        loading_progress.setVisibility(visibility);
        loading_text.setText(msg);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showToast(@StringRes int id) {
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return null;
    }

    /**
     * The token exchange is the first step of the login chain that can fail. It posts
     * LOGIN_FAILED, shows a toast and closes, as the other failure callbacks do.
     */
    @Override
    public void onAccessFailed() {
        EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
        ToastUtils.showToast(this, R.string.access_failed);
        finish();
    }

    /**
     * The token is passed straight into the user info request, which is the next step of the
     * chain.
     */
    @Override
    public void onAccessSuccess(AccessToken tokenInfo) {
        if (wxModel != null) {
            wxModel.getWxUserInfo(tokenInfo);
        }
    }

    @Override
    public void onUserInfoSuccess(WXUserInfo wxUserInfo) {
        // The WeChat profile is cached as JSON under WX_USER_INFO_KEY before the upload starts, so
        // it stays cached even if the upload then fails.
        HttpManager.getInstance().getCacheHelper().putString("WX_USER_INFO_KEY", JsonUtils.toJson(wxUserInfo));
        if (wxModel != null) {
            wxModel.uploadWxInfo(wxUserInfo,true, "", "", "", "");
        }
    }

    @Override
    public void onUserInfoFailed() {
        EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
        ToastUtils.showToast(this, R.string.acquire_info_failed);
        finish();
    }

    @Override
    public void onUploadUserInfoFailed(boolean bigData,String from) {
        EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
        ToastUtils.showToast(this, R.string.upload_user_info_failed);
        finish();
    }

    @Override
    public void onUploadUserInfoSuccess(LoginResponse response, boolean bigData, String from) {
        LogUtils.info(TAG, "微信登录成功，登录im");
        if (response.hasData()) {
            LogUtils.info(TAG, "微信登录成功，并且有data 登录im");
            UserSession.saveLoginData(response.getData());
            EventBus.getDefault().post(AccountEvent.LOGIN_SUCCESS);
            ImManager.getInstance().login();

        } else {
            EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
        }
        finish();
    }
}
