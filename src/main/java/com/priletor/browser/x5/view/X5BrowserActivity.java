/*
 * Activity that builds a WebView in code, with JavaScript, file access and pinch zoom enabled, and
 * loads the address passed in its intent. An absolute path is turned into a file URI first. Back
 * steps through the page history before closing, and the view is destroyed with the activity.
 */
package com.priletor.browser.x5.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

/**
 * Shows a link or a local file (e.g. a document received in a chat) in a full-screen web view.
 */
public class X5BrowserActivity extends Activity {

    /**
     * Intent extra key shared by start and onCreate.
     */
    private static final String EXTRA_URL = "url";

    private WebView webView;

    /**
     * url: a web address, or the path of a local file.
     */
    public static void start(Context context, String url) {
        // A null context or url does nothing at all; no error is raised.
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(context, X5BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File access is on so that addresses produced by toUrl for local files can load.
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps link clicks inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(toUrl(url));
        }
    }

    static String toUrl(String url) {
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url)).toString();
        }
        return url;
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the view, and closes the activity only when
        // there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy, and cleared so that onBackPressed's null check
            // holds afterwards.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
