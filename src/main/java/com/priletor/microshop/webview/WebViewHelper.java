/*
 * Concrete host that returns the activity and CustomWebView given to its constructor. It inherits
 * fullscreen-video and upload-callback handling from FullscreenVideoHelper.
 */
package com.priletor.microshop.webview;

import android.app.Activity;

import com.priletor.microshop.webview.component.CustomWebView;

public class WebViewHelper extends FullscreenVideoHelper {

    /**
     * Neither argument is checked, yet FullscreenVideoHelper calls getActivity on every show and
     * hide.
     */
    public WebViewHelper(Activity activity, CustomWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    private Activity activity;
    private CustomWebView webView;

    @Override
    public CustomWebView getWebView() {
        return webView;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
