/*
 * Fragment that shows a product material page in a WebView inside a pull-to-refresh container.
 * initPresenter restores the page URL, product id and ad id from the saved-state bundle. initViews
 * wires up the WebView, its clients and the JavaScript bridge. initListeners builds the final URL
 * from those fields and loads it, so it relies on initPresenter having set materialUrl. Pulling
 * down reloads the page, and onPageFinished ends the refresh animation.
 */
package com.priletor.microshop.material;

import android.database.sqlite.SQLiteDiskIOException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import butterknife.BindView;

import com.priletor.basebusiness.utils.UrlUtils;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.microshop.R;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.webview.WebViewHelper;
import com.priletor.microshop.webview.component.CustomWebChromeClient;
import com.priletor.microshop.webview.component.CustomWebView;
import com.priletor.microshop.webview.component.CustomWebViewClient;
import com.priletor.microshop.webview.JsBridge;
import com.priletor.microshop.webview.StatisticsProvider;
import com.calravo.core.utils.app.NetworkUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrDefaultHandler;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrHandler;

public class MaterialFragment extends BaseFragment implements StatisticsProvider, PtrHandler {
    @BindView(R.id.material_webview)
    CustomWebView mWebView;

    @BindView(R.id.pull_refresh_view)
    PullRefreshView mPullRefreshView;
    private String productId;
    private String materialUrl;
    private String adId;
    private int progress = 0;
    boolean urlValid;

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean hasLayout) {
        if (savedInstanceState != null) {
            // A missing or empty saved URL falls back to the default material URL.
            materialUrl = TextUtils.isEmpty(savedInstanceState.getString("material_url")) ? ApiUrls.materialUrl : savedInstanceState.getString("material_url");
            productId = savedInstanceState.getString("product_id");
            adId = savedInstanceState.getString("ad_id");
            // This flag later decides whether pull-to-refresh is allowed at all.
            urlValid = UrlUtils.isSupportedUrl(materialUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_fragment_material;
    }

    @Override
    public void initViews() {
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if (NetworkUtils.canSetLayerType()) {
            mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // One helper instance is shared by the page client, the chrome client and the JavaScript
        // bridge.
        WebViewHelper webViewHelper = new WebViewHelper(getActivity(), mWebView);
        mWebView.getSettings().setSupportMultipleWindows(false);
        mWebView.getSettings().setUseWideViewPort(false);
        // Both clients get this fragment along with the shared helper.
        mWebView.setWebViewClient(new CustomWebViewClient(webViewHelper, this) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        mWebView.setWebChromeClient(new CustomWebChromeClient(webViewHelper, this));

        JsBridge jsBridge = new JsBridge(webViewHelper);
        // Page scripts reach the bridge object under the name CcjJSBridgeInstance.
        mWebView.addJavascriptInterface(jsBridge, "CcjJSBridgeInstance");
        // This fragment decides when a pull may start and what happens when it does.
        mPullRefreshView.setPtrHandler(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        StringBuilder sb = new StringBuilder();
        sb.append(materialUrl.trim());
        // Picks the separator so the parameters either start a query or extend an existing one,
        // e.g. base/p becomes base/p?product_id=7, and base/p?a=1 becomes base/p?a=1&product_id=7.
        if (!materialUrl.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        sb.append("product_id=").append(productId);
        // The ad id is added only when one was restored.
        if (!TextUtils.isEmpty(adId)) {
            sb.append("&ad_id=").append(adId);
        }
        loadUrl(sb.toString());

    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public boolean needsInjection() {
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String msg, Bitmap bitmap) {
        LogUtils.debug("wj", "onPageStarted");
        // Progress restarts at 0 for each new page load.
        progress = 0;
    }

    @Override
    public void onPageFinished(WebView webView, String msg) {

        // The view fields can already be null after releaseWebView or unbind, so each is checked
        // before use.
        if (mWebView != null) {
            mWebView.performClick();
        }
        LogUtils.debug("wj", "onPageFinished");
        progress = 100;
        if (mPullRefreshView != null) {
            // Ends the pull-to-refresh animation started by a pull-down reload.
            mPullRefreshView.refreshComplete();
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        LogUtils.debug("wj", "onProgressChanged, progress-->" + progress);
        this.progress = progress;
    }

    @Override
    public void onReceivedError(WebView webView, String title) {

    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {

    }

    @Override
    public void onUrlChanged(String msg) {

    }

    @Override
    public void onPageCommitVisible(WebView webView, String msg) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // An unsupported URL blocks pulling entirely; otherwise the library's default content
        // check decides.
        if (!urlValid) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        // The reload finishes in onPageFinished, which completes the refresh.
        reloadPage();

    }

    /**
     * reload the whole page
     */
    public void reloadPage() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, and releases the WebView.
        releaseWebView();
    }

    /**
     * release WebView
     */
    void releaseWebView() {
        if (mWebView != null) {
            // Clears the cache, history and saved form data before the view is destroyed.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            try {
                WebViewDatabase.getInstance(getContext()).clearFormData();
            } catch (SQLiteDiskIOException e) {

            }

            // Detaches the view from its parent before destroying it.
            ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            // Nulling the field makes later page callbacks and reloadPage skip the destroyed view.
            mWebView = null;
        }
    }
}
