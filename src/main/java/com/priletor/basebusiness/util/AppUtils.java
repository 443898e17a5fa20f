/*
 * Reads the app name from the application's string resources and returns an empty string when the
 * context is null.
 */
package com.priletor.basebusiness.util;

import android.content.Context;

import com.priletor.basebusiness.R;

/**
 * 用于获取当前app一些信息的工具类
 */
public class AppUtils {
    /**
     * 获取当前app的名字
     * @return 当前app的名字，context为null时返回空字符串
     */
    public static String getAppName(Context context){
        if (context == null){
            return "";
        }
        return context.getApplicationContext().getResources().getString(R.string.app_name);
    }
}
