/*
 * Static helpers that keep the signed-in user's state in the PreferenceStore obtained from
 * HttpManager. saveLoginData writes the login JSON, token, uid and avatar URL, binds the uid to
 * MiPush when a registration id exists, and stores a combined bridge object built with the cached
 * WXUserInfo. logout blanks the uid, token and several profile keys, resets the bind flag and chat
 * identity, and unsets the push aliases. isLoggedIn rests only on the stored token, so it turns
 * false right after logout. checkGuiderLockStatus reads the stored login JSON back and may open a
 * recommend screen.
 */
package com.calravo.chuchutui.account.session;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.conversation.manager.ChatUserManager;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.account.domain.JsBridgeUserInfo;
import com.calravo.chuchutui.account.domain.LoginData;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class UserSession {

    /**
     * Expects loginData and its user_info to be non-null, since both are dereferenced without
     * checks; the JSON written under "user_info_key" is what checkGuiderLockStatus later reads.
     */
    public static void saveLoginData(LoginData loginData) {
        HttpManager.getInstance().getCacheHelper().putString("user_info_key", JsonUtils.toJson(loginData));
        HttpManager.getInstance().getCacheHelper().putString("token", loginData.getToken());
        HttpManager.getInstance().getCacheHelper().putString("uid", loginData.getUserId());
        HttpManager.getInstance().getCacheHelper().putString("head_image_url", loginData.getUser_info().getHead_image_url());

        // Alias and user account are bound to the uid only when push already has a registration
        // id; otherwise the binding is skipped.
        if (!StringUtils.isEmpty(MiPushClient.getRegId(AppApplication.getAppContext()))) {
            MiPushClient.setAlias(AppApplication.getAppContext(), loginData.getUserId(), null);
            MiPushClient.setUserAccount(AppApplication.getAppContext(), loginData.getUserId(), null);
            LogUtils.info("pushlog", "登陆后注册alias和UserAccount为：" + loginData.getUserId());
        }
        // Combines the profile from this login with whatever WXUserInfo was cached earlier under
        // "WX_USER_INFO_KEY", then stores the pair as JSON for the JS bridge.
        WXUserInfo weChatUserInfo = JsonUtils.fromJson(HttpManager.getInstance().getCacheHelper().getString("WX_USER_INFO_KEY", ""), WXUserInfo.class);
        JsBridgeUserInfo jsBridgeUserInfo = new JsBridgeUserInfo();
        jsBridgeUserInfo.setUserInfo(loginData.getUser_info());
        jsBridgeUserInfo.setWeChatUserInfo(weChatUserInfo);
        HttpManager.getInstance().getCacheHelper().putString("bridge_user_info_key", JsonUtils.toJson(jsBridgeUserInfo));
    }

    public static void logout() {
        PreferenceStore preferenceStore = HttpManager.getInstance().getCacheHelper();

        // Keys are overwritten with empty values (provider with 0) rather than removed, so
        // getToken and getUid return the same empty default as before any login.
        preferenceStore.putString("uid", "");
        preferenceStore.putString("username", "");
        preferenceStore.putString("phone_number", "");
        preferenceStore.putInt("provider", 0);
        preferenceStore.putString("token", "");
        setUserBind(false);
        ChatUserManager.getInstance().updateUserName(AppApplication.getAppContext(), "");
        ChatUserManager.getInstance().updateUserAccount(AppApplication.getAppContext(), "");
        // 登出删除小米推送设置的别名
        if (!StringUtils.isEmpty(MiPushClient.getRegId(AppApplication.getAppContext()))) {
            // getAllAlias is checked for null and emptiness before the loop; each alias is then
            // unset one by one with a log line.
            if (MiPushClient.getAllAlias(AppApplication.getAppContext()) != null && MiPushClient.getAllAlias(AppApplication.getAppContext()).size() > 0) {
                for (String alias : MiPushClient.getAllAlias(AppApplication.getAppContext())) {
                    MiPushClient.unsetAlias(AppApplication.getAppContext(), alias, null);
                    LogUtils.info("清除小米推送设置的别名");
                }
            }
        }
    }

    /**
     * Empty string when no token was stored or after logout.
     */
    public static String getToken() {
        return HttpManager.getInstance().getCacheHelper().getString("token", "");
    }

    /**
     * Login state depends solely on the token; uid and other keys are not consulted.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getUid() {
        return HttpManager.getInstance().getCacheHelper().getString("uid", "");
    }

    /**
     * 检查导购的锁定状态
     * 本地"user_info_key"中的"lock_status"字段会迁移为"lock_status_new"
     * 状态为0或2时跳转到对应的推荐页面并返回false
     */

    public static boolean checkGuiderLockStatus() {
        // Returns true when nothing is stored, the JSON parses to null, there is no guider_info,
        // or the status is anything other than 0 or 2.
        String userInfoString = HttpManager.getInstance().getCacheHelper().getString("user_info_key", "");
        if (!TextUtils.isEmpty(userInfoString)) {
            JSONObject userInfoJO = JsonUtils.parseJsonObject(userInfoString);
            if (userInfoJO != null) {
                JSONObject guiderInfoJO = userInfoJO.getJSONObject("guider_info");
                if (guiderInfoJO != null) {
                    // One-time migration: an old lock_status is copied to lock_status_new, the old
                    // key removed and the whole user JSON rewritten, so later calls skip this
                    // branch; for example {"lock_status":2} becomes {"lock_status_new":2}.
                    if (guiderInfoJO.containsKey("lock_status")) {
                        guiderInfoJO.put("lock_status_new", guiderInfoJO.getIntValue("lock_status"));
                        guiderInfoJO.remove("lock_status");
                        HttpManager.getInstance().getCacheHelper().putString("user_info_key", userInfoJO.toJSONString());
                    }
                    // fastjson's getIntValue yields 0 for a missing key, so a guider_info with
                    // neither key counts as status 0 and opens /user/recommend; 1 passes, 2 opens
                    // /user/edit_recommend, other values fall through to true.
                    switch (guiderInfoJO.getIntValue("lock_status_new")) {
                        case 1:
                            return true;
                        case 0:
                            ARouter.getInstance().build("/user/recommend").navigation();
                            return false;
                        case 2:
                            ARouter.getInstance().build("/user/edit_recommend").navigation();
                            return false;
                        default:
                            break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Stored under "is_user_bind" with false as default; logout resets it through
     * setUserBind(false).
     */
    public static boolean isUserBind() {
        return HttpManager.getInstance().getCacheHelper().getBoolean("is_user_bind", false);
    }

    public static void setUserBind(boolean isBind) {
        HttpManager.getInstance().getCacheHelper().putBoolean("is_user_bind", isBind);
    }
}
