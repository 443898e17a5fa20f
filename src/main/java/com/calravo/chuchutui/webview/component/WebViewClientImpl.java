/*
 * Links WebView callbacks to a WebClientListener, and uses a WebDelegate for the activity, the web
 * view and the URL rules. Page start, finish and load errors are passed to the listener. Any SSL
 * error cancels the load. HTTP authentication either reuses stored credentials or asks for them in
 * a dialog. shouldOverrideUrlLoading asks handleUrl, which checks the delegate's scheme and
 * override rules first, then tries to launch a matching app through a browsable intent; a false
 * result lets the WebView load the URL itself.
 */
package com.calravo.chuchutui.webview.component;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.chuchutui.webview.WebClientListener;
import com.calravo.chuchutui.webview.client.WebDelegate;
import com.calravo.core.utils.log.LogUtils;

import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理页面加载回调与URL跳转的WebViewClient
 *
 */
public class WebViewClientImpl extends WebViewClient {


    /**
     * Case-insensitive. It matches http, https and file URLs that use "://", and inline, data,
     * about and javascript URLs that use ":". handleUrl uses it to spot web-like URLs that no
     * specific app claims.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)(.*)");

    /**
     * Reset on each auth request and filled only from credentials stored for that host and realm.
     * Once both are set, that request proceeds with them without a dialog.
     */
    String username = null;
    String password = null;

    private WebDelegate delegate;
    private WebClientListener listener;

    /**
     * Every callback reads listener and delegate, so both must be non-null from construction
     * onward.
     */
    public WebViewClientImpl(WebDelegate delegate, WebClientListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onPageStartedWithIcon(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The second call carries the page title, not the URL.
        listener.onPageFinished(view, url);
        // 回调web title
        listener.onInterceptUrl(view,view.getTitle());
    }

    /**
     * Every certificate error cancels the load without asking the user, so the page is not shown.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true means the URL was handled elsewhere and the WebView does not load it. false lets it
        // load and first passes the URL to onTitleChanged.
        boolean handled = handleUrl(url);
        if (!handled) {
            listener.onTitleChanged(view,url);
            LogUtils.debug("url---" + url);
        }
        return handled;
    }

    @Override
    public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
        String tmpMsg = "errorCode---" + errorCode + "--description--" + description;
        LogUtils.error("yedr[CustomWebViewClient]", tmpMsg);
        listener.onReceivedError(view, errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view,
                                          final HttpAuthHandler handler, final String host, final String realm) {
        LogUtils.warn("host---" + host + "--realm--" + realm);
        // Both are cleared first, so credentials from an earlier request for another host are
        // never reused.
        username = null;
        password = null;
        // Stored credentials are read only when the handler allows reuse, and only when the stored
        // array has exactly two entries.
        if (handler.useHttpAuthUsernamePassword() && view != null) {
            String[] existingHttpAuthCredentials = view.getHttpAuthUsernamePassword(host, realm);
            if (existingHttpAuthCredentials != null && existingHttpAuthCredentials.length == 2) {
                username = existingHttpAuthCredentials[0];
                password = existingHttpAuthCredentials[1];
            }
        }

        // With both values known, the request goes ahead silently. Otherwise a dialog asks for
        // them.
        if (username != null && password != null) {
            handler.proceed(username, password);
        } else {
            final View dialogView = LayoutInflater.from(delegate.getActivity())
                    .inflate(R.layout.http_authentication_dialog, null);
            // A stored pair can hold one null entry. In that case the known half is filled into
            // the dialog.
            if (username != null) {
                ((EditText) dialogView.findViewById(R.id.username_edit)).setText(username);
            }
            if (password != null) {
                ((EditText) dialogView.findViewById(R.id.password_edit)).setText(password);
            }

            AlertDialog alertDialog = new AlertDialog.Builder(delegate.getActivity())
                    .setTitle(String.format(delegate.getActivity().getString(R.string.HttpAuthenticationDialogDialogTitle), host, realm))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setView(dialogView)
                    .setPositiveButton(R.string.Proceed, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String tmpUsername = ((EditText) dialogView.findViewById(R.id.username_edit)).getText().toString();
                            String tmpPassword = ((EditText) dialogView.findViewById(R.id.password_edit)).getText().toString();
                            WebView webView = delegate.getWebView();
                            // The entered pair is stored for this host and realm before
                            // proceeding. A later request for the same pair can then skip the
                            // dialog when the handler allows reuse.
                            webView.setHttpAuthUsernamePassword(host, realm, tmpUsername, tmpPassword);
                            handler.proceed(tmpUsername, tmpPassword);
                        }
                    }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog with back or an outside tap also cancels, just
                            // like the Cancel button.
                            handler.cancel();
                        }
                    }).create();

            // The keyboard opens with the dialog, and focus then goes to the username field.
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            alertDialog.show();
            dialogView.findViewById(R.id.username_edit).requestFocus();
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        LogUtils.warn("onFormResubmission---");
        super.onFormResubmission(view, dontResend, resend);
    }

    private boolean handleUrl(String url) {
        Intent intent;
        try {
            // Perform generic parsing of the URI to turn it into an Intent.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException ex) {
            LogUtils.warn("Bad URI " + url + ": " + ex.getMessage());
            // If the URI cannot be parsed, the WebView loads it itself.
            return false;
        }

        // The delegate's rules run before any intent lookup. External schemes go to onLoadUrl, and
        // URLs the delegate claims go to onUrlSwitch; both count as handled.
        if (delegate.isExternalScheme(url)) {
            LogUtils.warn("isExternalApplicationUrl--");
            listener.onLoadUrl(url);
            return true;
        } else if (delegate.shouldOverrideUrl(url)) {
            listener.onUrlSwitch(url);
            return true;
        }
        LogUtils.warn("ACTION_VIEW----");

        // With the browsable category added and the component and selector cleared, the URI cannot
        // name an exact activity; only activities that accept browsable links can take it.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        clearSelector(intent);

        Matcher m = URL_PATTERN.matcher(url);
        boolean flag = false;
        try {
            // Lookup errors are logged, and the flag stays false.
            flag = hasResolvableActivity(intent);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        if (m.matches() && !flag) {
            // Probably an Anchor tag that starts with a URI scheme that we don't know anything about
            return false;
        }

        try {
            Intent extIntent = intent;
            // Returns false when this activity itself is the best match. That false, like a
            // missing handler, lets the WebView load the URL.
            if (delegate.getActivity().startActivityIfNeeded(extIntent, -1)) {
                return true;
            }
        } catch (ActivityNotFoundException ex) {
            // No applications can handle it.
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void clearSelector(Intent intent) {
        // setSelector exists only from API 15.
        if (DeviceUtils.isSdkVersionAtLeast15()) {
            intent.setSelector(null);
        }
    }

    private boolean hasResolvableActivity(Intent intent) {
        // GET_RESOLVED_FILTER fills info.filter, which the loop below reads.
        List<ResolveInfo> matches = delegate.getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (matches == null || matches.size() == 0) {
            return false;
        }

        for (ResolveInfo info : matches) {
            IntentFilter filter = info.filter;
            if (filter != null) {
                // A filter counts only if it names at least one authority and one path. A filter
                // that matches on scheme alone does not count.
                if (filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
