/*
 * Sets up and starts the Tencent IM SDK. init2 forwards to initIMSdk, which reads the debug or
 * release app id from string resources depending on ApiHostConfig.isDebug(). It then enables log
 * printing at the requested level and hands the finished config to TIMManager.
 */
package com.priletor.imgroupchat.login;

import android.content.Context;
import android.util.Log;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.http.repository.ApiHostConfig;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

public class IMSdkInitializer {
    private static final String TAG = IMSdkInitializer.class.getSimpleName();

    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private IMSdkInitializer() {
    }

    /**
     * 初始化腾讯云IM SDK
     * @param context  应用的上下文
     * @param logLevel TIMLogLevel 的序号
     */
    public static void init2(Context context, int logLevel) {
        initIMSdk(context, logLevel);
    }


    private static void initIMSdk(Context context, int logLevel) {
        TIMSdkConfig config;
        if (ApiHostConfig.isDebug()) {//区分Debug和ReleaseSDK
            // The resource string must parse as an int, or Integer.parseInt throws
            // NumberFormatException before the SDK is touched.
            config = new TIMSdkConfig(Integer.parseInt(context.getResources().getString(R.string.debug_sdk_appid)));
        } else {
            config = new TIMSdkConfig(Integer.parseInt(context.getResources().getString(R.string.release_sdk_appid)));
        }
        // logLevel is used as an index into TIMLogLevel.values(), so it must lie between 0 and
        // values().length - 1, or an ArrayIndexOutOfBoundsException is thrown.
        config.enableLogPrint(true).setLogLevel(TIMLogLevel.values()[logLevel]);
        TIMManager.getInstance().init(context, config);
        Log.d(TAG, "initIMsdk");
    }

}
