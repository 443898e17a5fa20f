/*
 * Contract between the web components and the screen that owns them. JsBridge and
 * CustomWebChromeClient reach the activity, the web view, upload callbacks and fullscreen handling
 * only through this interface. FullscreenVideoHelper implements everything here except getActivity
 * and getWebView.
 */
package com.priletor.microshop.webview;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.priletor.microshop.webview.component.CustomWebView;

public interface WebViewHost {
    public Activity getActivity();

    public CustomWebView getWebView();

    public void setUploadMessage(ValueCallback<Uri> uploadMessage);

    public void setUploadMessageArray(ValueCallback<Uri[]> uploadMessageArray);

    public void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    public void hideCustomView();

    public boolean isTaobaoUrl(String url);
}
