/*
 * Hosts one web page inside a fragment. WebViewParams come from a deep-link intent's "query"
 * parameter, or else from arguments or saved state. onViewCreated must set these params before it
 * builds the top bar and before initPage inflates a CustomWebView into the flipper and loads the
 * start URL with a JS bridge. Client callbacks from the web view drive the progress bar, the title
 * and the shared showingError flag, which switches between the flipper and a retry layout. Query
 * parameters in each URL pick the cache mode, the back behaviour and the layer type. EventBus
 * events and share-dialog callbacks are passed on to the page or to the share helper.
 */
package com.calravo.chuchutui.webview.webviewFragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.model.StatisticTrack;
import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;
import com.priletor.basebusiness.utils.ClientTypeUtil;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.utils.ScreenUtil;
import com.priletor.microshop.productdetail.activity.presenter.ProductDetailPresenter;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.skin.FreshEvent;
import com.calravo.chuchutui.thirdpart.WeChatShareHelper;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.chuchutui.webview.JsBridge;
import com.calravo.chuchutui.webview.WebClientListener;
import com.calravo.chuchutui.webview.WebStateListener;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.base.fragment.BaseCoreFragment;
import com.calravo.chuchutui.webview.client.HostWebViewDelegate;
import com.calravo.chuchutui.webview.client.WebViewHost;
import com.calravo.chuchutui.webview.component.CustomWebChromeClient;
import com.calravo.chuchutui.webview.component.CustomWebView;
import com.calravo.chuchutui.webview.component.MyViewFlipper;
import com.calravo.chuchutui.webview.component.WebViewClientImpl;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.chuchutui.widget.dialog.ShareDialog;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrDefaultHandler;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrHandler;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the web view's host: it receives page callbacks from the web view clients through
 * WebClientListener and WebViewHost, the level-check result from ProductDetailPresenter, share
 * choices from ShareDialog, and pull-to-refresh checks from PtrHandler. The DialogInterface
 * methods are empty.
 */
public class MainWebViewFragment extends BaseCoreFragment implements DialogInterface, View.OnClickListener, ProductDetailPresenter.Callback, WebViewHost, WebClientListener, ShareDialog.Callback, PtrHandler {

    /**
     * Holds one inflated page per addWebView call, with the newest one displayed; webViews keeps
     * the same pages in the same order as the flipper's children.
     */
    protected MyViewFlipper viewFlipper;
    protected List<CustomWebView> webViews;
    protected LayoutInflater inflater;
    /**
     * Stored by attachJsBridge before addWebView, because setupWebViewListeners reads both fields
     * when it registers the interface on the new web view.
     */
    protected String jsInterfaceName;
    protected Object jsInterface;
    private View backView;
    private TextView titleView;
    private ImageView refreshBtn, rightButton, shareBtn;
    private ProgressBar progressBar;
    private ViewGroup contentContainer;
    private String currentTitle;
    private HostWebViewDelegate hostDelegate;
    private LinearLayout statusBar;
    private WebViewParams params;
    /**
     * When true, page loads wait until the fragment is visible to the user, and handleUrlOverride
     * may return true.
     */
    private boolean mainWeb;
    /**
     * Start URL from the params; it is loaded on first visibility and reloaded by
     * closeCurrentPage.
     */
    private String initialUrl;
    private ShareData shareData;
    private ShareDialog shareDialog;
    private Fragment parentFragment;
    /**
     * The most recently added web view; all lifecycle, back and refresh calls act only on this
     * one.
     */
    private CustomWebView webView;
    private JsBridge jsBridge;
    /**
     * Set by updateLayerType from the current URL. It chooses between WebView.onPause/onResume and
     * CustomWebView's pause/resume, and it enables the autoplay script after a page finishes.
     */
    private boolean useHardwareLayer = false;
    private RelativeLayout retryLayout;
    /**
     * Recomputed for every page loaded by loadPage; checkCanDoRefresh refuses to pull when it is
     * false.
     */
    private boolean supportsPullRefresh;
    private PullRefreshView pullRefreshView;
    /**
     * URL substrings checked by updateLayerType; the live marker is tested first, so a URL
     * containing both markers gets the hardware layer.
     */
    private String liveMarker = "live_live";
    private String softwareLayerMarker = "layer_software";
    /**
     * Mirrors setUserVisibleHint and gates the loading of main pages in loadUrlWithHost.
     */
    private boolean userVisible = false;
    private String tag = MainWebViewFragment.class.getSimpleName();
    private boolean refreshButtonShown = false;
    /**
     * True while the retry layout is up. onPageStartedWithIcon and onPageFinished consult it so
     * that a finished load does not hide a reported error.
     */
    private boolean showingError;
    private WebStateListener stateListener;
    /**
     * Read from the arguments in setupTopBar and written to saved state; the search button reads
     * it at click time.
     */
    private SettingsData settingsData;

    public void setMainWeb(boolean mainWeb) {
        this.mainWeb = mainWeb;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers here and again in onViewCreated if needed, because onDestroyView unregisters
        // while the fragment itself may survive and later get a new view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.hostDelegate = new HostWebViewDelegate(this);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) this.getContext().getSystemService("layout_inflater");
        this.webViews = new ArrayList();
        this.viewFlipper = (MyViewFlipper) this.loadingView.find(R.id.viewFlipper);
        this.contentContainer = (ViewGroup) this.loadingView.find(R.id.rl_webview);
        this.titleView = (TextView) this.loadingView.find(R.id.tv_middle_title);
        this.refreshBtn = (ImageView) view.findViewById(R.id.refresh_btn);
        this.shareBtn = (ImageView) view.findViewById(R.id.iv_share_btn);
        this.statusBar = (LinearLayout) view.findViewById(R.id.status_bar);
        this.rightButton = (ImageView) view.findViewById(R.id.webview_topbar_right);
        this.backView = this.loadingView.find(R.id.rl_left);
        this.retryLayout = (RelativeLayout) this.loadingView.find(R.id.online_error_btn_retry);
        this.jsBridge = new JsBridge(this.getHostDelegate());
        // A restored fragment reads the params it saved in onSaveInstanceState; otherwise it reads
        // its arguments. initParams still tries the activity intent first in both cases.
        this.initParams(savedInstanceState == null ? this.getArguments() : savedInstanceState);
        // The order matters: the top bar and the page both need the params that initParams has
        // just filled in.
        this.setupTopBar();
        this.bindClickListeners();
        this.initPage();
    }

    /**
     * setupProgressBar needs the progress bar that initParams looked up. The share button is set
     * up after the load has started.
     */
    private void initPage() {
        this.setupProgressBar();
        this.loadInitialUrl();
        this.setupShareButton();

        try {
            // The action name comes from resources and the intent is limited to this app's
            // package; any failure to start the service is only logged.
            Intent intent = (new Intent(this.getResources().getString(R.string.provider_action))).setPackage(this.getContext().getPackageName());
            this.getContext().startService(intent);
        } catch (Exception e) {
            LogUtils.debug("downloadService", "permission error: " + e.getMessage());
        }

    }

    private void setupTopBar() {
        if (this.params != null) {
            // The status-bar spacer is shown only on API 21 and above, for a main page that does
            // not cover the status bar. Its height is set to the real status-bar height and then
            // copied into fresh RelativeLayout params.
            if (Build.VERSION.SDK_INT >= 21 && this.params.isMainWeb() && !this.params.isCoverStatusBar()) {
                ViewUtils.setGone(this.statusBar, false);
                this.statusBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight(this.getActivity());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.statusBar.getLayoutParams());
                this.statusBar.setLayoutParams(layoutParams);
            } else {
                ViewUtils.setGone(this.statusBar, true);
            }

            // The title and the right button are set only when the top bar is enabled and the
            // title is not empty; otherwise the layout's defaults stay.
            if (this.params.isShowTopBar() && !TextUtils.isEmpty(this.params.getTitle())) {
                this.titleView.setText(this.params.getTitle());
                if (this.params.isMainWeb()) {
                    ViewUtils.setGone(this.backView, true);
                }

                if (this.params.getTopbarResId() != 0) {
                    ViewUtils.setGone(this.rightButton, false);
                    this.rightButton.setImageResource(this.params.getTopbarResId());
                    // The settings object is taken from the arguments only when it is a
                    // SettingsData. The click listener reads its search entry on each click, so a
                    // missing entry makes the click do nothing.
                    if (this.getArguments() != null && this.getArguments().getSerializable("setting_data") != null && this.getArguments().getSerializable("setting_data") instanceof SettingsData) {
                        this.settingsData = (SettingsData) this.getArguments().getSerializable("setting_data");
                        this.rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SettingsData.RightItemData searchInfo = MainWebViewFragment.this.settingsData.getSearch();
                                if (searchInfo != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("template", searchInfo.getTemplate());
                                    bundle.putString("query", searchInfo.getQuery());
                                    // The route path is derived from the search template with
                                    // "/home/"; the same template and query are also passed in the
                                    // bundle.
                                    ARouter.getInstance().build(UrlRouter.getPath(searchInfo.getTemplate(), "/home/")).with(bundle).navigation();
                                    StatisticManager.getInstance().onEvent("index", "search");
                                }

                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * The back area goes through the page's back check. Title, refresh and share buttons go to
     * onClick, and the retry layout reloads the current URL.
     */
    private void bindClickListeners() {
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainWebViewFragment.this.processBackLogicEntry();
            }
        });
        this.titleView.setOnClickListener(this);
        this.refreshBtn.setOnClickListener(this);
        this.shareBtn.setOnClickListener(this);
        this.bindRetryListener();
    }

    @Override
    public void processBackLogicEntry() {
        if (this.getWebView() == null) {
            LogUtils.debug(this.tag, "processBackLogic(): current webview is null");
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Let the page decide via isShouldGoBack(); a result of 1 means the page handles back itself
            this.getWebView().evaluateJavascript("javascript:isShouldGoBack ()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (StringUtils.isEmpty(value)) {
                        LogUtils.debug(MainWebViewFragment.this.tag, "current page not define isShouldGoBack() method");
                        MainWebViewFragment.this.goBackOrFinish();
                    } else {
                        // Starts at 0, so an unparsable value counts the same as any result other
                        // than 1. For example, {"result":1} leaves navigation to the page, while
                        // {"result":0}, a missing key (null) or a parse failure all reach
                        // goBackOrFinish.
                        Integer intValue = 0;

                        try {
                            JSONObject json = JSON.parseObject(value);
                            if (json != null) {
                                intValue = json.getInteger("result");
                            }
                        } catch (Exception ex) {
                            LogUtils.debug(MainWebViewFragment.this.tag, "processBackLogic parse json exception|| value :" + value);
                        }

                        if (intValue == null || intValue != 1) {
                            MainWebViewFragment.this.goBackOrFinish();
                            LogUtils.debug(MainWebViewFragment.this.tag, "js return value is : " + value);
                        }
                    }
                }
            });
        } else {
            this.goBackOrFinish();
        }

    }

    @Override
    public void onUrlSwitch(String url) {
        WebViewActivity.start(this.getContext(), url);
    }

    /**
     * Goes back in history only when canGoBackInWebView allows it; otherwise it finishes the host
     * activity. A current URL with goback=0 therefore closes the screen even when there is
     * history.
     */
    public void goBackOrFinish() {
        if (!this.canGoBackInWebView() || this.getWebView() == null) {
            if (this.getHostActivity() != null) {
                this.getHostActivity().finish();
            }
        } else {
            this.getWebView().goBack();
        }

    }

    public void setStateListener(WebStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Created lazily because the JsBridge built in onViewCreated, and callers that come earlier,
     * may need the delegate before or without the assignment in onViewCreated.
     */
    public HostWebViewDelegate getHostDelegate() {
        if (this.hostDelegate == null) {
            this.hostDelegate = new HostWebViewDelegate(this);
        }

        return this.hostDelegate;
    }

    /**
     * Intent data wins: the bundle is read only when parseParams fails. mainWeb and shareData are
     * set only on the bundle path. The progress bar is looked up only when there is an activity.
     */
    private void initParams(Bundle bundle) {
        if (this.getActivity() != null) {
            if (!this.parseParams(this.getActivity().getIntent())) {
                this.params = (WebViewParams) bundle.getSerializable("params");
                if (this.params != null) {
                    this.setMainWeb(this.params.isMainWeb());
                    this.shareData = this.params.getShareInfo();
                }
            }

            this.progressBar = (ProgressBar) this.loadingView.find(R.id.pb_top);
        }
    }

    /**
     * With share data, visibility is settled later by onResult after the level check; without it,
     * the button is hidden at once.
     */
    private void setupShareButton() {
        if (this.shareData != null && this.shareBtn != null) {
            this.loadLevelStatus();
        } else {
            this.shareBtn.setVisibility(View.GONE);
        }

    }

    public void loadLevelStatus() {
        // The presenter reports back through onResult, which shows or hides the share button.
        ProductDetailPresenter presenter = new ProductDetailPresenter();
        presenter.checkLevelStatus(HttpManager.getInstance().getRequestService(), this);
    }

    @Override
    public void onResult(boolean visible) {
        if (visible) {
            this.shareBtn.setVisibility(View.VISIBLE);
        } else {
            this.shareBtn.setVisibility(View.GONE);
        }

    }

    private void setupProgressBar() {
        this.progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progressbar));
    }

    /**
     * Returns true only when the intent's data URI has a host and a non-empty "query" parameter
     * that parses as WebViewParams, for example a query value holding a JSON object with a url
     * field. Every other case returns false so that initParams falls back to the bundle.
     */
    private boolean parseParams(Intent intent) {
        Uri uri;
        if (intent != null && intent.getData() != null) {
            if ((uri = intent.getData()) == null) {
                return false;
            } else if (uri.getHost() == null) {
                return false;
            } else {
                String query = uri.getQueryParameter("query");
                if (TextUtils.isEmpty(query)) {
                    return false;
                } else {
                    try {
                        this.params = JSON.parseObject(query, WebViewParams.class);
                        return true;
                    } catch (Exception e) {
                        // Clears anything half-set so that the bundle fallback starts from null.
                        this.params = null;
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Without params no web view is ever added, so getWebView stays null and the null-guarded
     * paths below do nothing.
     */
    private void loadInitialUrl() {
        if (this.params != null) {
            this.initialUrl = this.params.getUrl();
            // A null host means no Host header is sent. "CcjJSBridgeInstance" is the global name
            // under which pages see the bridge.
            this.attachJsBridge(null, this.initialUrl, this.jsBridge, "CcjJSBridgeInstance");
        }
    }

    /**
     * Each call adds a new page to the flipper and makes it current. The interface must be stored
     * first because addWebView registers it on the new web view.
     */
    public void attachJsBridge(String host, String url, Object jsInterface, String jsInterfaceName) {
        this.jsInterfaceName = jsInterfaceName;
        this.jsInterface = jsInterface;
        this.addWebView(-1);
        this.loadPage(host, url);
        this.updateRefreshButton();
    }

    /**
     * The cache mode is applied before the load so that the first request already uses it;
     * pull-to-refresh support is worked out per URL.
     */
    private void loadPage(String host, String url) {
        this.applyWebCacheMode(url);
        this.loadUrlWithHost(host, url);
        this.updateContentVisibility(url);
        this.supportsPullRefresh = ClientTypeUtil.isSupportedUrl(url);
    }

    /**
     * The retry reloads the web view's own current URL. It clears showingError first so that
     * onPageFinished can show the content again unless a new error arrives.
     */
    protected void bindRetryListener() {
        if (this.retryLayout != null) {
            this.retryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainWebViewFragment.this.getWebView() != null && !StringUtils.isEmpty(MainWebViewFragment.this.getWebView().getUrl())) {
                        MainWebViewFragment.this.showingError = false;
                        MainWebViewFragment.this.getWebView().loadUrl(MainWebViewFragment.this.getWebView().getUrl());
                    }

                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(this.getClass().getSimpleName());
        if (this.useHardwareLayer) {
            if (DeviceUtils.isSdkVersionAtLeast11()) {
                this.webView.onPause();
            }
        } else if (this.webView != null) {
            this.webView.pauseWebView();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeWebView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        intentFilter.addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
        AnalyticsHelper.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void notifyPageSwitch(String navSwitch) {
        if (!StringUtils.isEmpty(navSwitch) && this.contentContainer != null) {
            if ("0".equals(navSwitch)) {
                ViewUtils.setGone(this.contentContainer, false);
            } else {
                ViewUtils.setGone(this.contentContainer, true);
            }
        }

    }

    @Override
    public boolean handleUrlOverride(String url) {
        return this.mainWeb && !url.contains("isTab=1");
    }

    @Override
    public void closeCurrentPage() {
        if (this.getWebView() != null && !StringUtils.isEmpty(this.initialUrl)) {
            this.getWebView().loadUrlOrScript(this.initialUrl);
        }

    }

    @Override
    public String getCurrentUrl() {
        return this.params == null ? "" : (StringUtils.isEmpty(this.params.getModuleName()) ? "" : this.params.getModuleName());
    }

    protected void resumeWebView() {
        if (this.useHardwareLayer) {
            if (DeviceUtils.isSdkVersionAtLeast11()) {
                this.webView.onResume();
            }
        } else if (this.webView != null) {
            this.webView.resumeWebView();
        }

    }

    /**
     * The condition reduces to "not a main page, or visible". A hidden main page skips the load,
     * and setUserVisibleHint later loads initialUrl when the web view's URL is still empty. The
     * layer type is updated whether or not the load ran.
     */
    public void loadUrlWithHost(String host, String url) {
        if (this.webView != null) {
            Map<String, String> headers = new HashMap();
            if (!TextUtils.isEmpty(host)) {
                headers.put("Host", host);
            }

            // A main (tab) page only loads once it is visible to the user
            if (!this.mainWeb || this.mainWeb && this.userVisible) {
                this.webView.loadUrl(url, headers);
            }

            this.updateLayerType(url);
        }

    }

    @Override
    public void onTitleChanged(WebView webView, String url) {
        this.updateLayerType(url);
        this.updateContentVisibility(url);
    }

    public boolean canGoBackInWebView() {
        return this.webView != null && this.webView.canGoBack() && this.isGoBackAllowed(this.webView.getUrl());
    }

    /**
     * Hides the container when the top bar is disabled or the URL has goback=0, and shows it
     * otherwise. For example, a URL ending "?goback=0" hides it. An empty URL or a missing web
     * view leaves it as it is.
     */
    public void updateContentVisibility(String url) {
        if (!StringUtils.isEmpty(url) && this.getWebView() != null) {
            if (this.params != null && !this.params.isShowTopBar()) {
                ViewUtils.setGone(this.contentContainer, true);
            } else if (!this.isGoBackAllowed(url)) {
                ViewUtils.setGone(this.contentContainer, true);
            } else {
                ViewUtils.setGone(this.contentContainer, false);
            }
        }

    }

    /**
     * Only http or https URLs with a host are handled. The web_cache query value, or null when it
     * is absent, goes unchanged to CustomWebView, which decides the mode.
     */
    public void applyWebCacheMode(String url) {
        if (!StringUtils.isEmpty(url) && this.getWebView() != null && url.startsWith("http")) {
            Uri targetUrl;
            String cacheMode = "";
            if ((targetUrl = Uri.parse(url)) != null) {
                if (targetUrl.getHost() == null) {
                    return;
                }

                cacheMode = targetUrl.getQueryParameter("web_cache");
            }

            this.getWebView().setWebViewCacheMode(cacheMode);
        }

    }

    /**
     * A URL without a host, such as an opaque one, is never allowed. Otherwise only goback=0
     * blocks: "goback=1" or no goback parameter returns true.
     */
    public boolean isGoBackAllowed(String url) {
        Uri targetUrl;
        String goBack = "";
        if ((targetUrl = Uri.parse(url)) != null) {
            if (targetUrl.getHost() == null) {
                return false;
            }

            goBack = targetUrl.getQueryParameter("goback");
        }

        return StringUtils.isEmpty(goBack) || !goBack.equals("0");
    }

    /**
     * The values 2, 1 and 0 are View.LAYER_TYPE_HARDWARE, LAYER_TYPE_SOFTWARE and LAYER_TYPE_NONE.
     * Only the live marker sets useHardwareLayer, and the default branch clears the layer without
     * an SDK check.
     */
    private void updateLayerType(String url) {
        if (!TextUtils.isEmpty(url) && this.webView != null) {
            if (url.contains(this.liveMarker)) {
                if (DeviceUtils.isSdkVersionAtLeast11()) {
                    this.webView.setLayerType(2, null);
                }

                this.useHardwareLayer = true;
            } else if (url.contains(this.softwareLayerMarker)) {
                if (DeviceUtils.isSdkVersionAtLeast11()) {
                    this.webView.setLayerType(1, null);
                }

                this.useHardwareLayer = false;
            } else {
                this.useHardwareLayer = false;
                this.webView.setLayerType(0, null);
            }
        }

    }

    @SuppressLint({"JavascriptInterface"})
    private void setupWebViewListeners() {
        this.webView.setWebViewClient(new WebViewClientImpl(this.hostDelegate, this));
        this.webView.setWebChromeClient(new CustomWebChromeClient(this.hostDelegate, this));
        if (this.jsInterface != null) {
            this.webView.addJavascriptInterface(this.jsInterface, this.jsInterfaceName);
        }

        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                MainWebViewFragment.this.hostDelegate.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            LogUtils.debug("onActivityResult--ACTIVITY_OPEN_FILE_CHOOSER::" + this.hostDelegate.getUploadMessage());
            if (this.hostDelegate.getUploadMessage() != null) {
                Uri result = null;
                if (data != null && resultCode == -1) {
                    result = data.getData();
                }

                this.hostDelegate.getUploadMessage().onReceiveValue(result);
                this.hostDelegate.setUploadMessage(null);
            }
        } else if (requestCode == 2) {
            this.handleFileChooserResult(resultCode, data);
        }
        // QQ's answer to a share started from this page goes to the share's listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @TargetApi(21)
    private void handleFileChooserResult(int resultCode, Intent intent) {
        if (this.hostDelegate.getUploadMessageArray() != null) {
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            this.hostDelegate.getUploadMessageArray().onReceiveValue(results);
            this.hostDelegate.setUploadMessageArray(null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            this.destroyWebView();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * The web view is removed from its parent before destroy, and the field is nulled so later
     * lifecycle and event calls skip it.
     */
    private void destroyWebView() {
        if (this.webView != null) {
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.clearCache(false);
            this.webView.clearHistory();
            WebViewDatabase.getInstance(this.getContext()).clearFormData();
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }

            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }

    }

    /**
     * Position -1 appends. Any other value inserts right after that index in both webViews and the
     * flipper, for example position 0 goes to index 1. The new page is then displayed. Exceptions
     * are only logged.
     */
    public void addWebView(int position) {
        try {
            View pageView = this.inflater.inflate(R.layout.webview, this.viewFlipper, false);
            this.pullRefreshView = (PullRefreshView) pageView.findViewById(R.id.pull_refresh_view);
            this.pullRefreshView.setPtrHandler(this);
            this.webView = (CustomWebView) pageView.findViewById(R.id.webview);
            this.setupWebViewListeners();
            synchronized (this.viewFlipper) {
                if (position != -1) {
                    this.webViews.add(position + 1, this.webView);
                    this.viewFlipper.addView(pageView, position + 1);
                } else {
                    this.webViews.add(this.webView);
                    this.viewFlipper.addView(pageView);
                }

                this.viewFlipper.setDisplayedChild(this.viewFlipper.indexOfChild(pageView));
            }
        } catch (Exception e) {
            LogUtils.info(e.getMessage());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Left empty: all view setup happens in onViewCreated.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
    }

    @Override
    public ViewFlipper getViewFlipper() {
        return this.viewFlipper;
    }

    @Override
    public CustomWebView getWebView() {
        return this.webView;
    }

    @Override
    public Activity getHostActivity() {
        return this.getActivity();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onPageStartedWithIcon(WebView webview, String url, Bitmap favicon) {
        this.progressBar.setProgress(0);
        if (ClientTypeUtil.isUrlClientTypeValid(this.params.getUrl())) {
            this.showProgressBar(this.progressBar);
        }

        if (this.showingError) {
            this.showRetryButton();
            this.hideFlipper();
        }

    }

    private void showFlipper() {
        if (this.getViewFlipper() != null) {
            ViewUtils.setGone(this.getViewFlipper(), false);
        }

    }

    /**
     * Tells the listener about the load and whether the delegate can still go back inside the
     * page.
     */
    private void notifyLoadComplete() {
        if (this.stateListener != null) {
            this.stateListener.onLoadComplete();
            this.stateListener.onLoadingChanged(this.getHostDelegate().canGoBackInternal());
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.showingError) {
            this.showRetryButton();
            this.hideFlipper();
        } else {
            this.handlePageFinished();
            this.hideRetryButton();
            this.showFlipper();
        }
    }

    /**
     * The steps run in order: notify the listener, stop pull-to-refresh, fill and hide the
     * progress bar, take the title from the page, set the header from the final URL after any
     * redirects, run any params script, and resume the web view.
     */
    private void handlePageFinished() {
        this.notifyLoadComplete();
        if (this.useHardwareLayer) {
            // Start autoplay videos and enter fullscreen for those marked fullScreen="true"
            this.webView.loadUrlOrScript("javascript:(function() { var videos = document.getElementsByTagName(\'video\'); for(var i=0;i<videos.length;i++){  if(videos[i].autoplay){  videos[i].play();   if(videos[i].getAttribute(\'fullScreen\') == \'true\'){\n      videos[i].webkitEnterFullscreen();              }\n } } } )(); ");
        }

        if (this.pullRefreshView != null) {
            this.pullRefreshView.refreshComplete();
        }

        this.progressBar.setProgress(100);
        this.hideProgressBar(this.progressBar);
        this.updateTitle();
        if (this.webView != null) {
            this.updateContentVisibility(this.webView.getUrl());
        }

        if (this.params.getRunJs() != null) {
            this.getHostDelegate().loadUrlOrScript(this.params.getRunJs(), true);
        }

        this.resumeWebView();
    }

    /**
     * With no web view the button stays hidden. Otherwise refresh mode decides, and
     * refreshButtonShown records the outcome.
     */
    private void updateRefreshButton() {
        if (this.refreshBtn != null && this.getWebView() == null) {
            ViewUtils.setGone(this.refreshBtn, true);
        } else if (this.isRefreshMode()) {
            ViewUtils.setGone(this.refreshBtn, false);
            this.refreshButtonShown = true;
        } else {
            ViewUtils.setGone(this.refreshBtn, true);
            this.refreshButtonShown = false;
        }
    }

    /**
     * showingError always changes together with the layout's visibility; both helpers do nothing
     * when the retry layout is missing.
     */
    private void hideRetryButton() {
        if (this.retryLayout != null) {
            this.showingError = false;
            ViewUtils.setGone(this.retryLayout, true);
        }
    }

    protected void showRetryButton() {
        if (this.retryLayout != null) {
            this.showingError = true;
            ViewUtils.setGone(this.retryLayout, false);
        }
    }

    private void updateTitle() {
        if (this.titleView != null && this.getWebView() != null) {
            this.titleView.setText(this.isEmptyOrNoticePage(this.getWebView().getTitle()) ? "" : this.getWebView().getTitle());
        }

    }

    /**
     * An empty title, or one containing the notice-details path, is shown as a blank title.
     */
    private boolean isEmptyOrNoticePage(String title) {
        return StringUtils.isEmpty(title) || title.contains("static/user/noticeDetails");
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        this.progressBar.setProgress(newProgress);
    }

    @Override
    public void onInterceptUrl(WebView webView, String url) {
        if (this.titleView != null) {
            try {
                this.titleView.setText(this.isEmptyOrNoticePage(this.getWebView().getTitle()) ? "" : url);
            } catch (NullPointerException e) {
                this.titleView.setText("");
            }
        }

        this.currentTitle = url;
    }

    @Override
    public void onPageStarted(WebView webview, Bitmap favicon) {
    }

    @Override
    public void onLoadUrl(String url) {
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            String errorMsg = "Unknown Error";
            if (!url.startsWith("alipay:") && !url.startsWith("alipays:")) {
                if (url.startsWith("weixin:")) {
                    errorMsg = "未检测到微信客户端，请安装后重试";
                }
            } else {
                errorMsg = "未检测到支付宝客户端，请安装后重试";
            }

            (new AlertDialog.Builder(this.getContext())).setMessage(errorMsg).setNegativeButton("确定", null).show();
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.showRetryButton();
        this.hideFlipper();
    }

    private void hideFlipper() {
        if (this.getViewFlipper() != null) {
            ViewUtils.setGone(this.getViewFlipper(), true);
        }

    }

    @Override
    public void cancel() {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !this.supportsPullRefresh ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.refreshCurrentUrl();
    }

    /**
     * Reloads the current URL without its backIn=1 marker. For example, "?a=1&backIn=1" becomes
     * "?a=1", "?backIn=1&b=2" becomes "?b=2", and a trailing "?backIn=1" is removed. Empty URLs
     * are skipped.
     */
    private void refreshCurrentUrl() {
        String url = this.getWebView().getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Strip the backIn=1 marker before reloading
            String targetUrl = url.trim();
            if (url.contains("&backIn=1")) {
                targetUrl = url.replaceAll("&backIn=1", "");
            } else if (url.contains("?backIn=1&")) {
                targetUrl = url.replaceAll("backIn=1&", "");
            } else if (url.contains("?backIn=1")) {
                targetUrl = url.replaceAll("\\?backIn=1", "");
            }

            LogUtils.info(this.tag, "处理后的url：" + targetUrl);
            this.getWebView().loadUrlOrScript(targetUrl);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(AccountEvent event) {
        if (this.webView != null && this.jsBridge != null) {
            switch (event) {
                case LOGIN_SUCCESS:
                    this.webView.post(new Runnable() {
                        @Override
                        public void run() {
                            MainWebViewFragment.this.jsBridge.callBack("logout", 0, "");
                        }
                    });
                    break;
                case LOGIN_FAILED:
                    this.webView.post(new Runnable() {
                        @Override
                        public void run() {
                            MainWebViewFragment.this.jsBridge.callBack("logout", 1, "");
                        }
                    });
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.setUserVisible(isVisibleToUser);
        if (isVisibleToUser && this.mainWeb && this.getWebView() != null && !StringUtils.isEmpty(this.initialUrl) && this.userVisible) {
            if (StringUtils.isEmpty(this.getWebView().getUrl())) {
                this.getWebView().loadUrl(this.initialUrl);
            } else {
                this.getWebView().loadUrlOrScript("javascript:if(typeof cctClientRefresh ==\"function\"){cctClientRefresh();}\n");
            }
        }

    }

    public void setUserVisible(boolean visible) {
        this.userVisible = visible;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshEvent event) {
        String currentUrl = this.getCurrentUrl();
        if (!StringUtils.isEmpty(currentUrl)) {
            String[] modules = event.getModuleName();
            if (modules != null) {
                boolean refreshPage = false;

                for (int i = 0; i < modules.length; ++i) {
                    if (currentUrl.equals(modules[i])) {
                        refreshPage = true;
                        break;
                    }
                }

                if (refreshPage) {
                    this.closeCurrentPage();
                }

            }
        }
    }

    /**
     * Refresh mode depends only on the start URL's client type being 2, not on the page currently
     * shown.
     */
    public boolean isRefreshMode() {
        return this.params != null && ClientTypeUtil.getClientType(this.params.getUrl()) == 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share_btn:
                if (this.getHostActivity() != null) {
                    if (this.shareDialog == null) {
                        this.shareDialog = new ShareDialog(this.getHostActivity());
                        this.shareDialog.setCallback(this);
                    }

                    if (this.shareData != null && !StringUtils.isEmpty(this.shareData.getId())) {
                        StatisticTrack statisticTrack = new StatisticTrack();
                        statisticTrack.setOtherId(this.shareData.getId());
                        StatisticManager.getInstance().onEvent("insurance_detail", "share_float", statisticTrack);
                    }

                    this.shareDialog.show();
                }
                break;
            case R.id.refresh_btn:
            case R.id.tv_middle_title:
                if (this.isRefreshMode() && this.getWebView() != null && !StringUtils.isEmpty(this.getWebView().getUrl())) {
                    this.getWebView().loadUrlOrScript(this.getWebView().getUrl());
                } else {
                    return;
                }
                break;
            default:
                return;
        }

    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onWeChatShare() {
        if (this.hostDelegate != null && this.hostDelegate.getActivity() != null && this.shareData != null) {
            WeChatShareHelper helper = new WeChatShareHelper(this.hostDelegate.getActivity());
            helper.shareToSession(this.shareData);
            if (this.shareData != null && !StringUtils.isEmpty(this.shareData.getId())) {
                StatisticTrack track = new StatisticTrack();
                track.setOtherId(this.shareData.getId());
                StatisticManager.getInstance().onEvent("insurance_detail", "share_wechat", track);
            }
        }

    }

    @Override
    public void onMomentsShare() {
        if (this.hostDelegate != null && this.hostDelegate.getActivity() != null && this.shareData != null) {
            WeChatShareHelper helper = new WeChatShareHelper(this.hostDelegate.getActivity());
            helper.shareToTimeline(this.shareData);
            if (this.shareData != null && !StringUtils.isEmpty(this.shareData.getId())) {
                StatisticTrack track = new StatisticTrack();
                track.setOtherId(this.shareData.getId());
                StatisticManager.getInstance().onEvent("insurance_detail", "share_moments", track);
            }
        }

    }

    @Override
    public void onShareCancel() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("params", this.params);
        outState.putSerializable("setting_data", this.settingsData);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(JSParams params) {
        // Passes each JSParams event to the page through the bridge, using its method, code and
        // value.
        if (this.jsBridge != null && params != null) {
            this.jsBridge.callBack(params.getMethod(), params.getCode(), params.getValue());
        }

    }
}
