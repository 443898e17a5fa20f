/*
 * Holds two server-provided configurations in memory, backed by the HTTP cache helper's string
 * store so they survive restarts. The settings object is parsed lazily from "tab_config" on first
 * read and written back whenever a non-null value is set. The domain map is parsed lazily from
 * "ms_domain_config", and falls back to the bundled assets file config/ms_domain.json when nothing
 * is stored. setMsDomainConfig stores new JSON and drops the in-memory map, so the next read
 * parses it again.
 */
package com.calravo.chuchutui.config;

import android.text.TextUtils;

import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.core.utils.io.StreamUtils;
import com.calravo.core.utils.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings Cache
 */
public class SettingsCache {

    private SettingsData settings;

    private ConcurrentHashMap<String, String> msDomainCache;

    /**
     *获取设置
     */
    public SettingsData getSettings() {
        // If JsonUtils yields null for an empty or bad entry, settings stays null and the cache is
        // read again on the next call.
        if (settings == null) {
            String rawData = HttpManager.getInstance().getCacheHelper().getString("tab_config", "");
            settings = JsonUtils.fromJson(rawData, SettingsData.class);
        }

        return settings;
    }

    /**
     *设置settings
     */
    public void setSettings(SettingsData settings) {
        // Passing null clears only the in-memory value and leaves the persisted copy, so a later
        // getSettings reloads the old data.
        this.settings = settings;
        //持久化
        if (this.settings != null) {
            HttpManager.getInstance().getCacheHelper().putString("tab_config", JsonUtils.toJson(settings));
        }
    }

    /**
     * 接口返回的域名配置
     */
    public void setMsDomainConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        // The JSON is parsed only to check it, and the parsed map is then discarded. The raw
        // string is what gets stored, and input that parses to null never replaces the saved
        // config.
        Object o = JsonUtils.fromJson(json, new HashMap<String, String>().getClass());

        if (o == null) {
            return;
        }

        //持久化
        HttpManager.getInstance().getCacheHelper().putString("ms_domain_config", json);

        // Dropping the map forces getMsDomainConfig to reparse the JSON that was just stored.
        if (msDomainCache != null) {
            msDomainCache.clear();
            msDomainCache = null;
        }
    }

    /**
     * 获取域名配置，缓存为空时从assets读取default config
     */
    public Map<String, String> getMsDomainConfig() {
        if (msDomainCache == null) {
            String json = HttpManager.getInstance().getCacheHelper().getString("ms_domain_config", "");
            // The asset is only a fallback and is never written into the cache. It is therefore
            // read again each time the in-memory map is empty and nothing is stored.
            if (TextUtils.isEmpty(json)) {
                InputStream is = null;
                try {
                    is = AppApplication.getAppContext().getAssets().open("config/ms_domain.json");
                } catch (IOException e) {
                    LogUtils.error("get ms config from assets failed:" + (e != null ? e.getMessage() : "read default ms config failed."));
                }
                json = StreamUtils.readAsString(is);
            }

            // An empty map is installed first, so the method returns an empty non-null map when no
            // JSON is available.
            msDomainCache = new ConcurrentHashMap<>();

            if (TextUtils.isEmpty(json)) {
                return msDomainCache;
            }

            // The ConcurrentHashMap class itself serves as the parse target. If parsing yields
            // null, the empty map installed above stays in place.
            ConcurrentHashMap<String, String> configMap = JsonUtils.fromJson(json, msDomainCache.getClass());
            if (configMap != null) {
                msDomainCache = configMap;
            }

        }

        return msDomainCache;
    }
}
