/*
 * Static wrapper over MobclickAgent: init sets debug mode and disables Umeng's activity duration
 * tracking, onEvent forwards events and the remaining methods pass page and session timing
 * straight through.
 */
package com.priletor.basebusiness.statistic.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Umeng analytics calls of the app: events, page timing of activities and fragments, and sessions.
 */
public class AnalyticsHelper {

    /**
     * Pages are reported by the base activity and fragment themselves (onPageStart/onPageEnd), so
     * Umeng's automatic activity timing is switched off.
     */
    public static void init(Context context, String channel, boolean debug) {
        // context and channel are accepted but never used here.
        MobclickAgent.setDebugMode(debug);
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void onEvent(Context context, String eventId) {
        // Only the event methods check for a null context; the page and session methods pass their
        // arguments through unchecked.
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Called by StatisticManager with an id such as "home_banner" and the attribute map it built.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    /**
     * Every onPageStart needs a later onPageEnd with the same name for the page to be timed;
     * nothing here enforces that.
     */
    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * Session calls take the activity's context and are meant to be paired as resume, then pause.
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
