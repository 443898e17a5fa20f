package com.calravo.chuchutui.webview.component;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.chuchutui.utils.FileUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的WebView
 *
 */
public class CustomWebView extends ExtendedWebView {
    /**
     * WebView  onPause 的反射方法
     */
    private static Method onPauseMethod = null;
    /**
     * WebView onResume 的反射方法
     */
    private static Method onResumeMethod = null;
    /**
     * WebView onPause,onResume 方法是否反射成功 只要执行一次，成功或失败都做标记
     */
    private static boolean reflectionLoaded = false;
    /**
     * 为true时拦截父布局对滑动事件的处理
     */
    private boolean preventTouch = false;
    /**
     * WebView's context
     */
    private Context context;
    /**
     * WebView 的scrollListener
     */
    private ScrollListener scrollListener;

    /**
     * 构造函数
     *
     * @param context A Context
     */
    public CustomWebView(final Context context) {
        // Every constructor chains into the three-argument one, so each path runs the same setup.
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context A Context
     * @param attrs   An AttributeSet
     */
    public CustomWebView(final Context context, final AttributeSet attrs) {
        // 使用默认的webViewStyle
        this(context, attrs, android.R.attr.webViewStyle);
    }

    /**
     * 构造函数
     *
     * @param context  A Context
     * @param attrs    An AttributeSet
     * @param defStyle A Style
     */
    @SuppressLint("NewApi")
    public CustomWebView(final Context context,
                         final AttributeSet attrs,
                         final int defStyle) {
        super(context, attrs, defStyle);
        // The context must be stored before configureSettings runs, because that method reads this
        // field to find the cache and database folders; assigned later, it would still be null
        // there.
        this.context = context;
        // isInEditMode is true inside the layout editor, where reflection and settings setup are
        // skipped.
        if (!isInEditMode()) {
            loadPauseResumeMethods();
            configureSettings();
        }
    }

    /**
     * 设置是否允许缓存
     *
     * @param enable boolean
     */
    public void setEnableCache(boolean enable) {
        // true gives LOAD_CACHE_ELSE_NETWORK, so a cached copy is used even when it is stale;
        // false never reads the cache.
        if (enable) {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * Set enable webview cache
     *
     * @param mode mode
     */
    public void setWebViewCacheMode(String mode) {
        // Matching is exact and case-sensitive: an empty, null or unknown value such as "Disable"
        // falls back to LOAD_DEFAULT.
        if (StringUtils.isEmpty(mode)) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else if ("load_default".equals(mode) || "enable".equals(mode)) {
            // 如果无网缓存，有网连网
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else if ("load_no_cache".equals(mode) || "disable".equals(mode)) {
            // 清除缓存
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else if ("load_cache_else_network".equals(mode)) {
            // 如果无网使用缓存
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else if ("load_cache_only".equals(mode)) {
            // 只加载缓存
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else if ("load_normal".equals(mode)) {
            // 正常加载
            getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    // 重写2个加载方法，添加referer在header中
    @Override
    public void loadUrl(String url) {
        loadUrl(addHttpScheme(url), null);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        //添加 referer
        if (TextUtils.isEmpty(url)) {
            // Reached for null too, since addHttpScheme returns null unchanged.
            LogUtils.error("url is empty.");
            return;
        }
        // A header map passed in by the caller is written to directly, so the caller's map also
        // gains the Referer entry.
        if (additionalHttpHeaders == null) {
            additionalHttpHeaders = new HashMap<String, String>();
        }
        // The Referer is the requested URL itself, and it replaces any Referer the caller put in
        // the map.
        additionalHttpHeaders.put("Referer", url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    public void loadUrlDirect(String url) {
        // Goes straight to WebView.loadUrl, with no scheme added, no Referer and no empty check.
        super.loadUrl(url);
    }

    /**
     * 没有协议头的非空地址补上 http://
     */
    public static String addHttpScheme(String url) {
        return url != null && url.length() > 0
                && !url.matches("(?is)^([a-z][a-z0-9+.-]*://|about:|data:|content:|javascript:).*") ? "http://" + url : url;
    }

    /**
     * WebView设置
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void configureSettings() {
        WebSettings mWebSettings = getSettings();
        if (mWebSettings != null) {
            // Script support must stay on, because loadJavascript works by loading javascript:
            // URLs.
            mWebSettings.setJavaScriptEnabled(true);
            // setEnableCache and setWebViewCacheMode can replace this mode later.
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 全部缓存模式  默认的缓存使用模式 要么使用cache 要么使用网络 根据head来判断 默认后两者是设置成cache的
            mWebSettings.setLoadsImagesAutomatically(true); //载入图片

            // 是否允许执行js这些窗口
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            // 是否允许访问文件
            mWebSettings.setAllowFileAccess(true);
            // These two file-URL restrictions exist only from API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // file 页面中的脚本不可读取其他文件或跨域访问
                mWebSettings.setAllowFileAccessFromFileURLs(false);
                mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            }

            // 设置支持viewport属性
            mWebSettings.setUseWideViewPort(true);

            // 设置内容自适应屏幕大小 与 setUseWideViewPort() 一同使用
            mWebSettings.setLoadWithOverviewMode(true);

            //设置form数据保存
            mWebSettings.setSaveFormData(true);

            // 设置密码是否保存
            mWebSettings.setSavePassword(false);

            // 设置初始缩放百分比
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));

            // 设置浏览器地理位置
            mWebSettings.setGeolocationEnabled(true);

            // 开启插件支持
            mWebSettings.setPluginState(WebSettings.PluginState.ON);

            //开启cookies 设置不可关闭
            CookieManager.getInstance().setAcceptCookie(true);

            // 设置是否支持缩放
            mWebSettings.setSupportZoom(true);

            // 设置是否显示缩放控件
            if (DeviceUtils.isSdkVersionAtLeast11()) {
                // Pinch zoom stays enabled through setSupportZoom; this only hides the on-screen
                // zoom buttons, which were added in API 11.
                mWebSettings.setDisplayZoomControls(false);
            }

            // 设置是否支持多窗口
            mWebSettings.setSupportMultipleWindows(false);

            // 设置是否禁用WebView右侧滚动条
            setVerticalScrollBarEnabled(false);

            // 是否允许长按事件
            setLongClickable(true);

            // 设置滚动条的样式
            setScrollbarFadingEnabled(true);
            // 设置滚动条的样式
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            //开启应用程序缓存
            mWebSettings.setAppCacheEnabled(true);
            //设置应用程序缓存路径
            mWebSettings.setAppCachePath(FileUtils.getCacheDirectory(context).getAbsolutePath());
            // 设置数据库开启
            mWebSettings.setDatabaseEnabled(true);
            //设置数据库路径
            mWebSettings.setDatabasePath(FileUtils.getFilesDirectory(context).getAbsolutePath());
            // 开启DomStorage缓存
            mWebSettings.setDomStorageEnabled(true);

            //兼容http请求和https请求
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21, https pages may load some http subresources in this mode.
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // This switch is static, so it turns debugging off for every WebView in the process,
            // not just this one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //关闭chrome inspect 调试
                WebView.setWebContentsDebuggingEnabled(false);
            }

            // Fixes page text at 100 percent scale.
            mWebSettings.setTextZoom(100);
        }
    }

    public void doOnPause() {

    }

    // 调用WebView的onResume方法并恢复JavaScript定时器
    public void doOnResume3() {
        // The method is null when the reflection lookup failed. Invocation errors are logged and
        // not rethrown, so timers are resumed either way.
        if (onResumeMethod != null) {
            try {
                onResumeMethod.invoke(this);
            } catch (IllegalArgumentException ex) {
                LogUtils.error("doOnResume(): " + ex.getMessage());
            } catch (IllegalAccessException ex) {
                LogUtils.error("doOnResume(): " + ex.getMessage());
            } catch (InvocationTargetException ex) {
                LogUtils.error("doOnResume(): " + ex.getMessage());
            }
        }

        if (DeviceUtils.isSdkVersionAtLeast11()) {
            // resumeTimers is process-wide, so it affects JavaScript timers in all WebViews, not
            // only this one.
            resumeTimers();
        }
    }

    /**
     * 暂停WebView：调用WebView的onPause（反射得到的方法为空时不做处理）
     */
    public void pauseWebView() {
        // Calls only onPause; JavaScript timers are not paused here.
        if (onPauseMethod != null) {
            try {
                onPauseMethod.invoke(this);
            } catch (IllegalArgumentException ex) {
                LogUtils.error("pauseWebView(): " + ex.getMessage());
            } catch (IllegalAccessException ex) {
                LogUtils.error("pauseWebView(): " + ex.getMessage());
            } catch (InvocationTargetException ex) {
                LogUtils.error("pauseWebView(): " + ex.getMessage());
            }
        }
    }

    /**
     * 恢复WebView：onResume 并恢复JavaScript定时器
     */
    public void resumeWebView() {
        // activate reaches this point, so a shown page gets onResume and resumed timers.
        doOnResume3();
    }

    /**
     * The page shown again in the flipper is resumed.
     */
    public void activate() {
        resumeWebView();
    }

    /**
     * A page leaving the flipper, or hidden behind a newer one, is paused.
     */
    public void deactivate() {
        // Ends in pauseWebView, so a hidden page receives onPause through reflection.
        pauseWebView();
    }

    /**
     * 重新加载当前页面
     */
    public void refresh() {
        reload();
    }

    /**
     * Runs a script in the page; it is loaded as a javascript: url as given, without the http scheme
     * that loadUrl adds.
     */
    public void loadJavascript(String script) {
        // A null or empty script is ignored without logging.
        if (TextUtils.isEmpty(script)) {
            return;
        }
        // Example: "alert(1)" is loaded as "javascript:alert(1)". It goes through loadUrlDirect,
        // so no Referer header is added.
        loadUrlDirect(script.startsWith("javascript:") ? script : "javascript:" + script);
    }

    /**
     * javascript: urls run as scripts; anything else loads as a page.
     */
    public void loadUrlOrScript(String urlOrScript) {
        // null takes the else branch and ends in loadUrl's "url is empty" log with no load.
        if (urlOrScript != null && urlOrScript.startsWith("javascript:")) {
            loadJavascript(urlOrScript);
        } else {
            loadUrl(urlOrScript);
        }
    }

    /**
     * 通过反射获得WebView的onPause与onResume
     */
    private void loadPauseResumeMethods() {
        // The flag is set even when lookup fails, so reflection is tried only once for the class,
        // and every later instance reuses the outcome.
        if (reflectionLoaded == false) { // 因为方法是静态标签,一次加载即可
            try {
                // Either exception clears both fields. If onPause is found but onResume is
                // missing, both end up null, so pause and resume stay paired.
                onPauseMethod = WebView.class.getMethod("onPause");
                onResumeMethod = WebView.class.getMethod("onResume");
            } catch (SecurityException ex) {
                LogUtils.error("loadMethods(): " + ex.getMessage());
                onPauseMethod = null;
                onResumeMethod = null;
            } catch (NoSuchMethodException ex) {
                LogUtils.error("loadMethods(): " + ex.getMessage());
                onPauseMethod = null;
                onResumeMethod = null;
            }

            reflectionLoaded = true;
        }
    }


    // 添加滚动监听事件
    public void setOnCustomWebViewScroll(ScrollListener mScrollListener) {
        // A null argument is ignored, so this method cannot clear a listener that was set earlier.
        if (mScrollListener != null) {
            this.scrollListener = mScrollListener;
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        // The superclass handles the change first; the listener then gets the new offsets followed
        // by the old ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }

    }

    /**
     * 滚动监听接口
     */
    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The superclass always processes the event. Its result is returned in every case except a
        // blocked move.
        boolean flag = super.onTouchEvent(ev);
        LogUtils.info("yedr[CustomWebView]", "ev.getAction():" + ev.getAction() + "||mPreventTouch:" + preventTouch);
        // While blocked, each MOVE asks parent views not to intercept and reports the event as
        // consumed. UP or CANCEL lifts that request and clears the flag, so blocking lasts only
        // until the current gesture ends. Other actions change nothing.
        if (preventTouch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    requestDisallowInterceptTouchEvent(false);
                    preventTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                default:
            }
        }
        return flag;
    }

    public void blockTouch() {
        // Takes effect from the next touch event and stays on until an UP or CANCEL arrives.
        preventTouch = true;
    }
}
