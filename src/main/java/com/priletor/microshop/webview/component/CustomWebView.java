package com.priletor.microshop.webview.component;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calravo.core.utils.app.NetworkUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.storage.StorageUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.lang.reflect.Method;
import java.util.Map;

public class CustomWebView extends ExtendedWebView {
    /**
     * Static, so the reflective lookup runs once per process and is shared by every instance.
     */
    private static boolean methodsLoaded = false;

    private static Method onPauseMethod = null;

    private static Method onResumeMethod = null;

    /**
     * setWebViewCacheMode sets this to true, after which later calls return at once. The cache
     * mode chosen from the first loaded URL therefore lasts for this view's life.
     */
    private boolean cacheModeSet = false;

    private Context context;

    public interface ScrollListener {

        public void onScrollChanged(int l, int t, int oldl, int oldt);

    }

    private ScrollListener scrollListener;

    private boolean isTouching;

    private float touchDownY;

    private float touchDeltaY;

    @SuppressLint("NewApi")
    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // isInEditMode is true in layout previews, where reflection, settings and storage paths
        // are skipped.
        if (!isInEditMode()) {
            loadReflectionMethods();
            configureSettings();
        }
    }

    public CustomWebView(Context context) {
        // Chains through the attrs constructor to the three-argument one, so setup runs exactly
        // once.
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }


    // The cache mode is applied only once, for the first loaded URL.
    public void setWebViewCacheMode(String cacheMode) {
        if (cacheModeSet) {
            return;
        }
        // For example, web_cache=disable gives LOAD_NO_CACHE, load_cache_only gives
        // LOAD_CACHE_ONLY, and an absent or unknown value gives LOAD_DEFAULT.
        if (StringUtils.isEmpty(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        } else if ("load_default".equals(cacheMode) || "enable".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        } else if ("load_no_cache".equals(cacheMode) || "disable".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        } else if ("load_cache_else_network".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        } else if ("load_cache_only".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);

        } else if ("load_normal".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_NORMAL);

        } else {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        cacheModeSet = true;
    }

    public String getWebCacheParam(String url) {
        // Returns null for an empty url or one without a web_cache parameter. A URL ending in
        // ?web_cache=enable returns "enable".
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                return uri.getQueryParameter("web_cache");
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void configureSettings() {
        // Runs from the constructor after context is assigned, because the storage paths below
        // need it.
        final WebSettings webSettings = this.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSaveFormData(true);
            webSettings.setSavePassword(false);
            // valueOf(toString()) round-trips the enum back to the same MEDIUM constant.
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));
            webSettings.setGeolocationEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);

            CookieManager.getInstance().setAcceptCookie(true);

            webSettings.setSupportZoom(true);
            if (NetworkUtils.isHoneycombOrAbove()) {
                webSettings.setDisplayZoomControls(false);
            }
            // Together with setJavaScriptCanOpenWindowsAutomatically above, this lets new-window
            // requests reach onCreateWindow in CustomWebChromeClient.
            webSettings.setSupportMultipleWindows(true);
            this.setVerticalScrollBarEnabled(false);
            this.setLongClickable(true);
            this.setScrollbarFadingEnabled(true);
            this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(StorageUtils.getCacheDirectory(context).getAbsolutePath());

            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath(StorageUtils.getFilesDirectory(context).getAbsolutePath());
            webSettings.setDomStorageEnabled(true);
            if (NetworkUtils.isLollipopOrAbove()) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if (NetworkUtils.isKitKatOrAbove()) {
                // Remote content debugging follows the logging switch, so it is on exactly when
                // LogUtils reports logging enabled.
                WebView.setWebContentsDebuggingEnabled(LogUtils.isEnabled());
            }
        }
    }

    public void loadUrl(String url) {
        // The scheme is added first so that getWebCacheParam parses the final URL.
        url = addHttpScheme(url);
        setWebViewCacheMode(getWebCacheParam(url));
        super.loadUrl(url);
    }


    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        url = addHttpScheme(url);
        setWebViewCacheMode(getWebCacheParam(url));
        super.loadUrl(url, additionalHttpHeaders);
    }

    public static String addHttpScheme(final String url) {
        if (url == null || url.length() <= 0 ||
                url.startsWith("http://") || url.startsWith("https://") ||
                url.startsWith("file://") || url.startsWith("javascript:") || url.startsWith("about:") ||
                url.startsWith("data:") || url.startsWith("content:")) {
            return url;
        } else {
            return "http://" + url;
        }
    }

    private void loadReflectionMethods() {

        // A failed lookup leaves both methods null but still marks loading as done, so it is not
        // retried.
        if (!methodsLoaded) {
            try {
                onPauseMethod = WebView.class.getMethod("onPause");
                onResumeMethod = WebView.class.getMethod("onResume");
            } catch (SecurityException e) {
                LogUtils.error("loadMethods(): " + e.getMessage());
                onPauseMethod = null;
                onResumeMethod = null;
            } catch (NoSuchMethodException e) {
                LogUtils.error("loadMethods(): " + e.getMessage());
                onPauseMethod = null;
                onResumeMethod = null;
            }
            methodsLoaded = true;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only one listener is held. setOnCustomWebViewScroll ignores null, so a set listener
        // cannot be cleared through it.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomWebViewScroll(ScrollListener scrollListener) {
        if (scrollListener != null) {
            this.scrollListener = scrollListener;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                // getY needs API 11. On older versions touchDownY and touchDeltaY stay 0.
                if (Build.VERSION.SDK_INT >= 11) {
                    touchDownY = getY();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (Build.VERSION.SDK_INT >= 11) {
                    touchDeltaY = getY() - touchDownY;
                }
                break;
        }
        // This method only records state; the event always continues to WebView's own handling.
        return super.onTouchEvent(event);

    }

}
