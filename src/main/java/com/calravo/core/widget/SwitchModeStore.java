/*
 * Saves the list-or-grid display mode as an int in the default preferences, through
 * PreferenceUtils.getPrefs. A mode that was never saved reads as 0.
 */
package com.calravo.core.widget;

import android.content.Context;

import com.calravo.core.utils.prefs.PreferenceUtils;

/**
 * 列表展示模式的保存: 0 列表, 1 网格
 */
public class SwitchModeStore {

    private static final String KEY_MODE = "root_view_switch_mode";

    public static int getMode(Context context) {
        return PreferenceUtils.getPrefs(context).getInt(KEY_MODE, 0);
    }

    public static void saveMode(Context context, int mode) {
        PreferenceUtils.getPrefs(context).edit().putInt(KEY_MODE, mode).apply();
    }
}
