/*
 * Lazily created singleton that turns every tracking call into one analytics event. All public
 * methods go through send. send drops the event unless setContext has supplied a context and both
 * page and action are non-empty, builds an attribute map from whichever ids are present and passes
 * it to AnalyticsHelper.
 */
package com.priletor.basebusiness.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.priletor.basebusiness.statistic.model.StatisticTrack;
import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Click and app statistics. Each one is an event named "page_action" with the ids that go with it
 * (ad id, id of the clicked object, track id), sent through the analytics service once the
 * application context has been set.
 */
public class StatisticManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile StatisticManager instance;

    /**
     * Holds the application context, never an activity, so the singleton does not keep a screen
     * alive.
     */
    private Context context;

    private StatisticManager() {
    }

    public static StatisticManager getInstance() {
        if (instance == null) {
            synchronized (StatisticManager.class) {
                if (instance == null) {
                    instance = new StatisticManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        // Passing null clears the context, after which every event is dropped.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void trackAppStartup() {
        sendAppStat("app", "startup");
    }

    /**
     * The public entry points differ only in which optional ids they pass; sendAppStat,
     * onEvent(page, action) and trackClick are identical.
     */
    public void sendAppStat(String page, String action) {
        send(page, action, null, null, null);
    }

    public void onEvent(String page, String action) {
        send(page, action, null, null, null);
    }

    public void onEvent(String page, String action, StatisticTrack track) {
        // A null track, or a track without an otherId, sends the event with no other_id.
        send(page, action, null, track == null ? null : track.getOtherId(), null);
    }

    public void trackClick(String page, String action) {
        send(page, action, null, null, null);
    }

    public void trackClickWithAd(String page, String action, String adId, String trackId) {
        send(page, action, adId, null, trackId);
    }

    public void trackClickWithAdAndOther(String page, String action, String adId, String otherId, String trackId) {
        send(page, action, adId, otherId, trackId);
    }

    public void trackClickWithTrack(String page, String action, StatisticTrack track) {
        send(page, action, null, track == null ? null : track.getOtherId(), null);
    }

    private void send(String page, String action, String adId, String otherId, String trackId) {
        // Events sent before setContext are dropped silently, not queued.
        if (context == null || TextUtils.isEmpty(page) || TextUtils.isEmpty(action)) {
            return;
        }
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("page", page);
        attributes.put("action", action);
        putIfPresent(attributes, "ad_id", adId);
        putIfPresent(attributes, "other_id", otherId);
        putIfPresent(attributes, "track_id", trackId);
        // page "home" and action "banner" give the event id "home_banner"; the attributes always
        // hold page and action plus any non-empty ids.
        AnalyticsHelper.onEvent(context, page + "_" + action, attributes);
    }

    /**
     * Null and empty values are both left out, so the map never holds an empty id.
     */
    private static void putIfPresent(Map<String, String> attributes, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            attributes.put(key, value);
        }
    }
}
