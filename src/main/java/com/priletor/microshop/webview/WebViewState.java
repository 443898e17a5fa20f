/*
 * StatisticsProvider whose every callback has an empty body. It can be passed wherever a listener
 * is required and nothing should be recorded.
 */
package com.priletor.microshop.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class WebViewState implements StatisticsProvider {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onUrlChanged(String url) {

    }

    /**
     * The second parameter is named url here, but the interface declares it as the error reason.
     */
    @Override
    public void onReceivedError(WebView view, String url) {

    }
}
