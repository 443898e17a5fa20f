package com.calravo.chuchutui.im;

import android.content.Context;
import android.text.TextUtils;

import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.HttpManager;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.imlib.core.ChatConfig;
import com.calravo.imlib.core.ImChatManager;
import com.priletor.imgroupchat.event.ConversationRefreshEvent;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.priletor.imgroupchat.login.IMSdkInitializer;
import com.priletor.imgroupchat.login.LoginBusiness;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;

/**
 * Starts the app's two IM layers: the group chat's Tencent IM SDK (init with the user config whose
 * listeners feed MessageEventDispatcher, then login with the user sign from usersign/get) and the
 * customer-service chat (imlib, through ImChatManager).
 */
public class ImManager {
    private static final String TAG = "ImManager";
    private static final ImManager INSTANCE = new ImManager();

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /** Sets both SDKs up and logs in to IM when an app user is logged in. */
    public void init() {
        Context context = AppApplication.getAppContext();
        setupSdk(context);
        if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "uid", ""))) {
            login();
        }
    }

    /**
     * Tencent IM: init, then the user config with the revoke listener; new messages reach
     * MessageEventDispatcher, which registers itself as the SDK's message listener. imlib: its config,
     * which binds its service in the main process.
     */
    public void setupSdk(Context context) {
        IMSdkInitializer.init2(context, TIMLogLevel.WARN.ordinal());
        TIMManager.getInstance().setUserConfig(MessageEventDispatcher.getInstance().wrapUserConfig(new TIMUserConfig()));
        ImChatManager.getInstance().init(ChatConfig.newBuilder(context).build());
    }

    /** Logs the app user in to Tencent IM; the conversations refresh once it succeeds. */
    public void login() {
        Context context = AppApplication.getAppContext();
        LoginBusiness.loginWithUserSign(context, PreferenceUtils.getString(context, "uid", ""),
                HttpManager.getInstance().getRequestService(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.error(TAG, "im login failed, code:" + code + ", desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.info(TAG, "im login success");
                        ConversationRefreshEvent.getInstance().onRefresh();
                    }
                });
    }
}
