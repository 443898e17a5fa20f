/*
 * Binds WebViewActivity as the WebViewView, so the view supplied is the activity itself.
 */
package com.calravo.chuchutui.webview.activity.di.viewmodule;

import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewContract;

public class WebViewModule {
    WebViewContract.WebViewView provideView(WebViewActivity webViewActivity) {
        return webViewActivity;
    }
}
