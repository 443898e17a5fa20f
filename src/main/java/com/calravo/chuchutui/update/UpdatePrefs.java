/*
 * Keeps the update flags in static fields, which last only for the process, and saves the ignored
 * update's MD5 to preferences under a fixed key.
 */
package com.calravo.chuchutui.update;

import android.content.Context;

import com.calravo.core.utils.prefs.PreferenceUtils;

/**
 * 升级相关的建议数据都集中在这儿
 * <p/>
 */
public class UpdatePrefs {
    private static boolean autoCheck = true;
    private static boolean showUpdate = true;
    private static boolean forceFlag = false;

    /**
     * The preference key that saveIgnoredUpdate writes to.
     */
    private static String ignoredUpdateKey = "calravo_ignored_update";

    public static boolean isShowUpdate() {
        return showUpdate;
    }

    public static void setForceFlag(boolean flag) {
        forceFlag = flag;
    }

    /**
     * 记录已经被忽略的update
     */
    public static void saveIgnoredUpdate(Context context, String md5) {
        PreferenceUtils.putString2(context, ignoredUpdateKey, md5);
    }

}
