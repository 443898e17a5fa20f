/*
 * Declares callbacks for web page events, namely progress, errors, page start and finish, URL
 * loads, interceptions, switches and title changes, plus an entry for back handling.
 */
package com.calravo.chuchutui.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebClientListener {

    void processBackLogicEntry();

    void onProgressChanged(WebView view, int progress);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageStarted(WebView view, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onPageStartedWithIcon(final WebView view, String url, Bitmap favicon);

    void onLoadUrl(String url);

    void onInterceptUrl(WebView view, String url);

    void onUrlSwitch(String url);

    void onTitleChanged(WebView view, String title);
}
