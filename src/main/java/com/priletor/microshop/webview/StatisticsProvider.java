/*
 * Listener contract for page lifecycle and load events. CustomWebChromeClient forwards progress,
 * icons and received titles to it, and the title arrives through onPageFinished.
 */
package com.priletor.microshop.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface StatisticsProvider {
    public void onPageStarted(WebView view, String url, Bitmap favicon);

    public void onPageFinished(WebView view, String url);

    public void onPageCommitVisible(WebView view, String url);

    public void onUrlChanged(String url);

    public void onProgressChanged(WebView view, int newProgress);

    public void onReceivedIcon(WebView view, Bitmap icon);

    public void onReceivedError(WebView view, String reason);
}
