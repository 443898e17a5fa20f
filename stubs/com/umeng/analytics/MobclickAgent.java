/*
 * Every call only writes a log line. It is at debug level while debug mode is on or before
 * startWithConfigure, and at verbose level after that.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent (the 6.x API the app calls): the Umeng service can't
 * be reached from here, so events and page timings are written to the log and go nowhere else.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static UMAnalyticsConfig config;
    private static boolean debugMode;

    /** Umeng's start parameters: app key and channel. */
    public static class UMAnalyticsConfig {
        final Context context;
        final String appKey;
        final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig configure) {
        config = configure;
        log("start appkey=" + configure.appKey + " channel=" + configure.channelId);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void openActivityDurationTrack(boolean track) {
        log("activity duration track " + track);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        log("event " + eventId + " " + attributes);
    }

    private static void log(String message) {
        if (debugMode || config == null) {
            Log.d(TAG, message);
        } else {
            Log.v(TAG, message);
        }
    }
}
