/*
 * Gives a web view delegate its activity, current web view, view flipper and current URL, and
 * takes page closing, page-switch notices and URL-override decisions.
 */
package com.calravo.chuchutui.webview.client;

import android.app.Activity;
import android.widget.ViewFlipper;

import com.calravo.chuchutui.webview.component.CustomWebView;

/**
 * CustomWebView Host Interface
 */

public interface WebViewHost {
    CustomWebView getWebView();
    ViewFlipper getViewFlipper();
    Activity getHostActivity();
    void closeCurrentPage();
    String getCurrentUrl();
    void notifyPageSwitch(String url);
    boolean handleUrlOverride(String url);
}
