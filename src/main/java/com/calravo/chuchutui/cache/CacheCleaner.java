/*
 * Clears web content a WebView keeps between runs. It first asks the WebView API to clear its HTTP
 * cache and web storage, catching anything that throws. It then deletes the contents of the known
 * WebView directories under the app's cache and data directories. Each step is independent: a
 * failure in one is logged and the rest still run.
 */
package com.calravo.chuchutui.cache;

import android.content.Context;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.calravo.core.utils.log.LogUtils;

import java.io.File;

/**
 * Drops what the web views keep between runs, so pages of an old H5 version are not served from
 * cache.
 */
public class CacheCleaner {

    private static final String TAG = "CacheCleaner";

    /**
     * The context must be non-null; it is used both for the temporary WebView and for locating the
     * directories.
     */
    public static void clearWebCache(Context context) {
        try {
            // The WebView is created only to reach clearCache, whose effect covers the
            // application's shared WebView cache, not just this instance. Any Throwable is caught,
            // so a WebView that cannot be created does not stop the file cleanup below.
            new WebView(context).clearCache(true);
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable e) {
            LogUtils.error(TAG, "web view cache not cleared: " + e.getMessage());
        }
        // The WebView's files under the app's data and cache directories.
        deleteChildren(new File(context.getCacheDir(), "org.chromium.android_webview"));
        deleteChildren(new File(context.getCacheDir(), "webviewCache"));
        // The parent of the files directory is the app's data directory. A null parent skips only
        // this last directory.
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir != null) {
            deleteChildren(new File(dataDir, "app_webview"));
        }
    }

    /**
     * Empties a directory but keeps the directory itself. listFiles returns null for a missing
     * path or a plain file, so those are skipped without error.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Recursing first empties a subdirectory, which File.delete needs before it can remove
            // it. A file that cannot be removed is logged and the loop continues.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            if (!child.delete()) {
                LogUtils.error(TAG, "not deleted: " + child);
            }
        }
    }
}
