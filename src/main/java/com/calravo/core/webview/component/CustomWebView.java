/*
 * WebView subclass that applies a fixed set of settings when it is built, adds an http prefix to
 * URLs that have no scheme, and lets the URL of a page choose the cache mode once through its
 * web_cache query parameter. The three-argument constructor stores the context before initSettings
 * runs, because the cache and database paths come from it, and it skips both setup steps in the
 * layout editor. Each loadUrl overload runs addHttpScheme, then getWebCacheParam, then
 * setWebViewCacheMode, and only then loads. The reflective onResume lookup is static, so all
 * instances share it. Scroll changes go to one optional listener.
 */
package com.calravo.core.webview.component;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calravo.core.utils.app.NetworkUtils;
import com.calravo.core.utils.storage.StorageUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class CustomWebView extends ExtendedWebView {

	@SuppressLint("NewApi")
	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		if (!isInEditMode()) {
			// Runs on every construction, but the static flag inside limits the reflective lookup
			// to the first instance in the process.
			loadMethods2();
			initSettings();
		}
	}

	private Context context;
	private ScrollListener scrollListener;
	/**
	 * touchStartY and touchDeltaY come from the view's own getY(), its position in its parent, not
	 * the touch point, so the delta measures how far the view itself has moved since the press.
	 */
	private float touchStartY;
	private float touchDeltaY;
	private boolean touching;
	/**
	 * Shared by all instances; they stay null when the lookup failed, and doOnResume2 then skips
	 * the reflective call.
	 */
	private static Method onPauseMethod = null;
	private static Method onResumeMethod = null;
	private static boolean webViewMethodsLoaded = false;

	public CustomWebView(Context context) {
		this(context, null);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		// Passes the platform webViewStyle as the default style attribute, as WebView itself does.
		this(context, attrs, android.R.attr.webViewStyle);
	}

	// 允许设置一次缓存模式
	private boolean cacheModeSet = false;

	/**
	 * 设置WebView缓存模式
	 * 
	 * @param webCacheParam
	 *            WebView的缓存参数
	 */
	public void setWebViewCacheMode(String webCacheParam) {

		// Only the first call takes effect, so the first URL loaded fixes the cache mode for the
		// life of this view: a first URL with web_cache=disable gives LOAD_NO_CACHE, and a later
		// web_cache=load_cache_only is ignored.
		if (cacheModeSet) {
			return;
		}

		// 无参使用默认缓存模式
		if (StringUtils.isEmpty(webCacheParam)) {

			getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		} else if ("load_default".equals(webCacheParam) || "enable".equals(webCacheParam)) {

			getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		} else if ("load_no_cache".equals(webCacheParam) || "disable".equals(webCacheParam)) {

			getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		} else if ("load_cache_else_network".equals(webCacheParam)) {

			getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		} else if ("load_cache_only".equals(webCacheParam)) {

			getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);

		} else if ("load_normal".equals(webCacheParam)) {

			getSettings().setCacheMode(WebSettings.LOAD_NORMAL);

		} else {

			// Matching uses equals, so it is case-sensitive: "DISABLE" falls through to
			// LOAD_DEFAULT.
			getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		}

		// Set on every branch, including an empty parameter, so a first URL without web_cache also
		// locks LOAD_DEFAULT.
		cacheModeSet = true;

	}

	// 从 URL 取缓存参数
	public String getWebCacheParam(String url) {

		String webCacheParam = null;

		// 是否存在缓存参数
		if (!StringUtils.isEmpty(url)) {
			// URL 的各个参数
			Uri uri = Uri.parse(url);
			if (uri != null) {
				webCacheParam = uri.getQueryParameter("web_cache");
			}
		}
		return webCacheParam;
	}

	/**
	 *
	 * 初始化WebView的设置：JavaScript、缓存、缩放、滚动条、本地存储等
	 *
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initSettings() {

		WebSettings settings = getSettings();

		if (settings != null) {
			settings.setJavaScriptEnabled(true);
			// 使用缓存
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			settings.setLoadsImagesAutomatically(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setAllowFileAccess(true);

			// 使WebSettings能够感知viewport(视区)的meta；
			// 具体的用法是，在页面的head定义中加上：
			// <meta name="viewport"
			// content="width=device-width,initial-scale=1" />
			settings.setUseWideViewPort(true);
			// 将图片调整到适合WebView的大小
			settings.setLoadWithOverviewMode(true);

			settings.setSaveFormData(true);
			settings.setSavePassword(false);
			settings.setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));
			// 启用地理定位
			settings.setGeolocationEnabled(true);
			// 启用插件
			settings.setPluginState(WebSettings.PluginState.ON);
			// CookieManager is a process-wide singleton, so this turns on cookie acceptance for
			// every WebView in the app, not only this one.
			CookieManager.getInstance().setAcceptCookie(true);

			settings.setSupportZoom(true);

			if (NetworkUtils.isHoneycombOrLater()) {
				// 用于设置内置的缩放控件是否显示，默认为true。
				settings.setDisplayZoomControls(false);
			}
			settings.setSupportMultipleWindows(true);

			setVerticalScrollBarEnabled(false);
			setLongClickable(true);
			setScrollbarFadingEnabled(true);
			setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

			settings.setAppCacheEnabled(true);
			// The app cache goes in the cache directory and the database files in the files
			// directory, both resolved from the context stored in the constructor.
			settings.setAppCachePath(StorageUtils.getCacheDirectory(context).getAbsolutePath());
			settings.setDatabaseEnabled(true);
			settings.setDatabasePath(StorageUtils.getFilesDirectory(context).getAbsolutePath());
			settings.setDomStorageEnabled(true);

			if (NetworkUtils.isLollipopOrLater()) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}

			if(NetworkUtils.isKitKatOrLater()){
				// Remote debugging follows the log switch; this call is static and applies to all
				// WebViews in the process.
				WebView.setWebContentsDebuggingEnabled(LogUtils.isEnabled());
			}
		}
	}

	@Override
	public void loadUrl(String url) {

		url = addHttpScheme(url);

		// 设置 WebView 缓存
		setWebViewCacheMode(getWebCacheParam(url));

		super.loadUrl(url);
	}

	@Override
	public void loadUrl(String url, Map<String, String> extraHeaders) {

		url = addHttpScheme(url);

		// 设置 WebView 缓存
		setWebViewCacheMode(getWebCacheParam(url));

		super.loadUrl(url, extraHeaders);
	}

	/**
	 * Skips the scheme prefix and the cache-mode step, and calls the inherited WebView loadUrl,
	 * not this class's override.
	 */
	public void loadUrlDirect(String url) {
		super.loadUrl(url);
	}

	public static String addHttpScheme(String url) {

		// 为缺省 HTTP SCHEMA 补上 "http://" 前缀
		if (url != null && url.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")
				&& !url.startsWith("file://") && !url.startsWith("javascript:") && !url.startsWith("about:")
				&& !url.startsWith("data:") && !url.startsWith("content:")) {
			return "http://" + url;
		} else {
			return url;
		}
	}

	public void doOnPause() {
	}

	/**
	 * Errors from the reflective onResume call are logged and not thrown; resumeTimers then runs
	 * on Honeycomb and later whatever the reflective call did, and it resumes timers for all
	 * WebViews, not only this one.
	 */
	public void doOnResume2() {
		if (onResumeMethod != null)
			try {
				onResumeMethod.invoke(this);
			} catch (IllegalArgumentException e) {
				LogUtils.error("doOnResume(): " + e.getMessage());
			} catch (IllegalAccessException e) {
				LogUtils.error("doOnResume(): " + e.getMessage());
			} catch (InvocationTargetException e) {
				LogUtils.error("doOnResume(): " + e.getMessage());
			}

		if (NetworkUtils.isHoneycombOrLater()) {
			resumeTimers();
		}
	}

	// 通过反射获取 WebView 的 onPause/onResume 方法，只加载一次
	private void loadMethods2() {
		if (webViewMethodsLoaded == false) {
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
			// Set even when the lookup fails, so a failed lookup is never retried in the process.
			webViewMethodsLoaded = true;
		}

	}

	public interface ScrollListener {
		void onScroll(int l, int t, int oldl, int oldt);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollListener != null) {
			scrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	public void setOnCustomWebViewScroll(ScrollListener _scrollListener) {
		// A null listener is ignored, so once a listener is set it can be replaced but never
		// cleared.
		if (_scrollListener != null) {
			scrollListener = _scrollListener;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				touchStartY = getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				touchDeltaY = getY() - touchStartY;
			}
			break;
		}

		// Tracking only records state; the event always goes on to WebView, so touch handling is
		// unchanged.
		return super.onTouchEvent(event);
	}

}
