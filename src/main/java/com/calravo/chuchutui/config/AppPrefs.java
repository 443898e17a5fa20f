/*
 * Static helpers that read and write a few app-wide values through PreferenceUtils' "2" variants,
 * each under a fixed key string. The getters return "" when a value was never stored.
 */
package com.calravo.chuchutui.config;

import android.content.Context;
import android.text.TextUtils;

import com.calravo.core.utils.prefs.PreferenceUtils;

public class AppPrefs {

    /**
     * 存入多端分享的描述
     *
     */
    public static void setMutiShareDescription(Context context, String shareDescription) {
        PreferenceUtils.putString2(context, "key_muti_share_description", shareDescription);
    }

    /**
     * 获取多端分享的描述
     */
    public static String getMutiShareDescription(Context context) {
        String shareDescription = PreferenceUtils.getString2(context, "key_muti_share_description", "");
        return shareDescription;
    }

    /**
     * 保存更新状态
     */
    public static void setHasVersionUpdate(Context context, boolean hasUpdate) {

        // Only a writer for this flag is defined here; the key is "key_has_version_update".
        PreferenceUtils.putBoolean2(context, "key_has_version_update", hasUpdate);
    }

    /**
     * A null or empty token is ignored, so an already saved push token is never replaced by an
     * empty value.
     */
    public static void setPushToken(Context context, String pushToken) {
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        PreferenceUtils.putString2(context, "push_token", pushToken);
    }

    /**
     * Returns "" until a non-empty token has been saved with setPushToken.
     */
    public static String getPushToken(Context context) {
        String pushToken = PreferenceUtils.getString2(context, "push_token", "");
        return pushToken;
    }

}
