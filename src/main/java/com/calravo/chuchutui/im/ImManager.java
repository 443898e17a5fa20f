/*
 * Singleton that sets up the two chat SDKs and logs the stored user in to the group chat IM. init
 * always runs the setup, but logs in only when a uid is stored, so login can be called later on
 * its own once a user signs in. The listeners are static constants, so every setup call registers
 * the same objects again rather than new ones. Offline events open a routed dialog activity, and
 * received customer-service messages are re-posted on the default EventBus.
 */
package com.calravo.chuchutui.im;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.HttpManager;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.imlib.core.ChatConfig;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.callback.MessageContentListener;
import com.calravo.imlib.core.message.MessageContent;
import com.priletor.imgroupchat.event.ConversationRefreshEvent;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.priletor.imgroupchat.login.IMSdkInitializer;
import com.priletor.imgroupchat.login.LoginBusiness;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts the app's two IM layers: the group chat's Tencent IM SDK (init with the user config whose
 * listeners feed MessageEventDispatcher, then login with the user sign from usersign/get) and the
 * customer-service chat (imlib, through ImChatManager).
 */
public class ImManager {
    private static final String TAG = "ImManager";
    /**
     * Created eagerly at class load, so getInstance needs no locking and always returns the same
     * object; the class holds no per-instance state.
     */
    private static final ImManager INSTANCE = new ImManager();

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /** Sets both SDKs up and logs in to IM when an app user is logged in. */
    public void init() {
        Context context = AppApplication.getAppContext();
        setupSdk(context);
        // An empty or missing uid skips login; the empty default makes a missing preference count
        // as logged out.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "uid", ""))) {
            login();
        }
    }

    /**
     * Tencent IM: init, then the user config with the user-status listener (the offline dialog) and the
     * revoke listener; new messages reach MessageEventDispatcher, which registers itself as the SDK's
     * message listener. imlib: its config, which binds its service in the main process, and its
     * received messages handed to its screens.
     */
    public void setupSdk(Context context) {
        // The log level is passed as the enum's ordinal, so it depends on TIMLogLevel's declared
        // order.
        IMSdkInitializer.init2(context, TIMLogLevel.WARN.ordinal());
        // The user config is set right after init and before any login call in this class.
        // wrapUserConfig adds the dispatcher's listeners to a config that already carries the
        // status listener.
        TIMManager.getInstance().setUserConfig(MessageEventDispatcher.getInstance()
                .wrapUserConfig(new TIMUserConfig().setUserStatusListener(TO_OFFLINE_DIALOG)));
        ImChatManager.getInstance().init(ChatConfig.newBuilder(context).setSpKeyInfo(preferenceKeys()).build());
        ImChatManager.getInstance().addMessageListener(TO_CHAT_SCREENS);
    }

    /** Forced offline (the same user signed in elsewhere) or an expired user sign: the offline dialog tells the user. */
    private static final TIMUserStatusListener TO_OFFLINE_DIALOG = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {
            showOfflineDialog("您的账号已在其他设备登录，当前设备已下线");
        }

        @Override
        public void onUserSigExpired() {
            showOfflineDialog("登录已过期，请重新登录");
        }
    };

    private static void showOfflineDialog(String tips) {
        // Routes by path, with the tip text as the im_dialog_tips extra; the same dialog serves
        // both offline cases.
        ARouter.getInstance().build("/dialog/offline/activity")
                .withString("im_dialog_tips", tips)
                .navigation(AppApplication.getAppContext());
    }

    /** imlib's chat screens take the messages it receives from EventBus. */
    private static final MessageContentListener TO_CHAT_SCREENS = new MessageContentListener() {
        @Override
        public void onMessageReceived(MessageContent message) {
            // Posts on the default bus from whatever thread imlib calls back on; subscribers
            // choose their own thread mode.
            EventBus.getDefault().post(message);
        }
    };

    /** The names of the app's preferences that imlib reads (token, uid, push token) and writes. */
    private static AppSPKeyInfo preferenceKeys() {
        AppSPKeyInfo keys = new AppSPKeyInfo();
        // Each value is a preference key name. Changing one here without changing where the app
        // writes that preference leaves imlib reading an empty or stale entry.
        keys.setAuthTokenKey("token");
        keys.setUserIdKey("uid");
        keys.setNickNameKey("nick_name");
        keys.setPortraitUrlKey("head_image_url");
        keys.setPushTokenKey("push_token");
        keys.setChannelKey("channel");
        keys.setAgeScopeKey("age");
        keys.setSessionIdKey("session");
        return keys;
    }

    /** Logs the app user in to Tencent IM; the conversations refresh once it succeeds. */
    public void login() {
        Context context = AppApplication.getAppContext();
        // The uid is read again here rather than passed in, so login uses whatever uid is stored
        // at call time. The request service is passed in for fetching the user sign.
        LoginBusiness.loginWithUserSign(context, PreferenceUtils.getString(context, "uid", ""),
                HttpManager.getInstance().getRequestService(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // A failure is only logged here, with no retry.
                        LogUtils.error(TAG, "im login failed, code:" + code + ", desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.info(TAG, "im login success");
                        // Conversations refresh only after a successful login, so the list loads
                        // for the signed-in user.
                        ConversationRefreshEvent.getInstance().onRefresh();
                    }
                });
    }
}
