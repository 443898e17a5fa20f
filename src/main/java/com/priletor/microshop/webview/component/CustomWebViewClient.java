/*
 * Routes WebView events for a host screen. Page start and finish events go to a
 * StatisticsProvider. SSL errors, load errors and form resubmission are logged and then left to
 * the default WebViewClient behavior. HTTP 401 challenges are answered from the WebView's stored
 * credentials or from a login dialog. Navigation goes through handleUrl, which parses each URL as
 * an intent, lets the host claim some URLs itself, and otherwise tries to hand the intent to
 * another app; it returns true only when the WebView should not load the URL. The WebViewHost
 * supplies the activity for dialogs, intents and package queries, and the WebView that stores
 * credentials.
 */
package com.priletor.microshop.webview.component;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.priletor.microshop.R;
import com.priletor.microshop.webview.StatisticsProvider;
import com.priletor.microshop.webview.WebViewHost;
import com.calravo.core.utils.app.NetworkUtils;
import com.calravo.core.utils.log.LogUtils;

import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomWebViewClient extends WebViewClient {

    private WebViewHost host;
    private static final Pattern URL_PATTERN = Pattern
            .compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)(.*)");
    String httpAuthUsername = null;
    String httpAuthPassword = null;

    private StatisticsProvider callback;

    /**
     * Both arguments are stored as given and used in later callbacks without null checks, so each
     * must be non-null.
     */
    public CustomWebViewClient(WebViewHost webViewHost, StatisticsProvider callback) {
        this.host = webViewHost;
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.callback.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Both callback methods fire here, in this order. The second one receives the page title
        // rather than the URL, so it may be null or empty if the document has not set a title.
        this.callback.onPageCommitVisible(view, url);
        this.callback.onPageFinished(view, view.getTitle());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // certificate errors are handled by the platform, which cancels the load
            if(error != null && error.getCertificate() != null && view != null){
                SslCertificate.DName dname = error.getCertificate().getIssuedTo();
                LogUtils.error("onReceivedSslError--->"+error.toString());
                if(dname != null){
                    LogUtils.error("onReceivedSslError(), DN-->" + dname + "; CN-->" +
                            dname.getCName()+ "; view.getUrl()" + view.getUrl());
                }
            }

            super.onReceivedSslError(view, handler, error);


    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation is reported through the callback's onReceivedError method before
        // handleUrl decides whether to load it.
        this.callback.onReceivedError(view, url);
        LogUtils.debug("url---" + url);

        // Returning true stops the WebView from loading the URL. Returning false lets it load
        // normally, which is what happens for URLs that cannot be parsed.
        return handleUrl(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.logWithTag("jdoe[CustomWebViewClient]","errorCode---"+errorCode+"--description--"+description);
        // This is the older error callback that takes a numeric code; after logging, the base
        // implementation runs unchanged.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * 远程http401授权请求对话框
     * @param view
     * @param handler
     * @param host 字符串 远程站点
     * @param realm 字符串 授权内容框架
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        LogUtils.warn("host---"+host+"--realm--"+realm);
        // The fields are reset on each challenge, so values from an earlier host or realm are
        // never reused.
        httpAuthUsername = null;
        httpAuthPassword = null;
        // useHttpAuthUsernamePassword reports whether stored credentials may be tried. Once a
        // stored pair has been rejected it returns false, which sends the flow to the dialog
        // instead of retrying the same pair.
        if(handler.useHttpAuthUsernamePassword() && view != null) {
            String[] existingHttpAuthUsernamePassword = view.getHttpAuthUsernamePassword(host, realm);
            // Only a two-element result is treated as a username and password pair.
            if(existingHttpAuthUsernamePassword != null && existingHttpAuthUsernamePassword.length == 2) {
                // Retrieve previous authentication data (may be null)
                httpAuthUsername = existingHttpAuthUsernamePassword[0];
                httpAuthPassword = existingHttpAuthUsernamePassword[1];
            }
        }
        // These fields are filled only from the WebView's stored pair. Input typed into the dialog
        // is stored in the WebView, not in these fields. When set, they answer the current request
        // without showing the dialog.
        if (httpAuthUsername != null && httpAuthPassword != null) {
            // We already have credentials
            handler.proceed(httpAuthUsername, httpAuthPassword);
        } else {
            // 弹框输入用户名和密码
            final View dialogView = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.biz_http_authentication_dialog, null);
            // In this branch at least one field is null, so pre-filling happens only when the
            // stored pair had exactly one non-null value, for example a saved username with no
            // password.
            if(httpAuthUsername != null) {
                EditText usernameInput = (EditText)dialogView.findViewById(R.id.username_edit);
                usernameInput.setText(httpAuthUsername);
            }
            if(httpAuthPassword != null) {
                EditText passwordInput = (EditText)dialogView.findViewById(R.id.password_edit);
                passwordInput.setText(httpAuthPassword);
            }
            // The title string resource is formatted with the host first and then the realm.
            final AlertDialog dialog = new AlertDialog.Builder(this.host.getActivity())
                    .setTitle(String.format(this.host.getActivity().getString(R.string.biz_HttpAuthenticationDialogDialogTitle), host, realm))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setView(dialogView)
                    .setPositiveButton(R.string.biz_Proceed,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Proceed button was clicked.
                                    EditText usernameInput = (EditText)dialogView.findViewById(R.id.username_edit);
                                    String username = usernameInput.getText().toString();
                                    EditText passwordInput = (EditText)dialogView.findViewById(R.id.password_edit);
                                    String password = passwordInput.getText().toString();
                                    // Set HTTP auth username and password here
                                    CustomWebViewClient.this.host.getWebView().setHttpAuthUsernamePassword(host, realm, username, password);
                                    handler.proceed(username, password);
                                }
                            })
                    .setNegativeButton(R.string.biz_Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Cancel button was clicked
                                    handler.cancel();
                                }
                            })
                    .setOnCancelListener (
                            new DialogInterface.OnCancelListener () {
                                public void onCancel (DialogInterface dialog) {
                                    handler.cancel ();
                                }
                            })
                    .create();

            // Set before show so the keyboard opens together with the dialog.
            dialog.getWindow ().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show ();

            // 用户名输入框获取焦点
            View usernameEdit = dialogView.findViewById(R.id.username_edit);

            // Focus is requested after show, once the dialog's views are on screen, so typing
            // starts in the username field.
            usernameEdit.requestFocus();
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        LogUtils.warn("onFormResubmission---");
        // The base implementation does not resend the form data.
        super.onFormResubmission(view, dontResend, resend);
    }

    private boolean handleUrl(String url) {
        boolean override = false;
        Intent intent;
        try {
            // URI_INTENT_SCHEME also turns intent: URIs into full intents, including their extras,
            // component and selector.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            LogUtils.warn("Bad URI " + url + ": " + e.getMessage());
            return false;
        }

        // URLs the host claims are passed to the callback and are never loaded by the WebView or
        // sent to another app.
        if(host.isTaobaoUrl(url)) {
            LogUtils.warn("isExternalApplicationUrl--");
            callback.onUrlChanged(url);
            override = true;
        }else {
            LogUtils.warn("ACTION_VIEW----");
            // Adding BROWSABLE and clearing the component and selector limit the launch to
            // activities that accept links from a browser. This way the page cannot name a
            // specific component to start.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            clearSelector(intent);

            // The pattern matches whole URLs whose schemes the WebView loads itself.
            final Matcher refuseUrls = URL_PATTERN.matcher(url);
            boolean canHandleIt = false;
            // Package query failures are logged and treated as if no handler exists.
            try {
                canHandleIt = canHandleIntent(intent);
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
            // Two cases go outbound: schemes outside the pattern, and pattern schemes for which
            // some app declares a matching host and path.
            if (!refuseUrls.matches() || canHandleIt) {
                try {
                    final Intent browsableIntent = intent;
                    // Request code -1 starts the activity without expecting a result.
                    // startActivityIfNeeded returns false when the current activity is the one
                    // that would handle the intent, and a missing activity is swallowed below; in
                    // both cases override stays false.
                    if (host.getActivity().startActivityIfNeeded(browsableIntent, -1)) {
                        override = true;
                    }
                } catch (ActivityNotFoundException anfe) {
                    // No-op
                }
            }
        }

        return override;
    }

    @TargetApi(15)
    private void clearSelector(Intent intent) {
        // Intent.setSelector exists only from API 15, so on older versions the selector step is
        // skipped.
        if (NetworkUtils.isAtLeastApi15()) {
            intent.setSelector(null);
        }
    }

    /**
     * Returns true only if some resolved activity's filter declares at least one data authority
     * and one data path. Filters missing either, such as ones matching on scheme alone, are
     * skipped. GET_RESOLVED_FILTER is what fills in resolveInfo.filter.
     */
    private boolean canHandleIntent(Intent intent) {
        PackageManager pm = host.getActivity().getPackageManager();
        List<ResolveInfo> handlers = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (handlers == null || handlers.size() == 0) {
            return false;
        }
        for (ResolveInfo resolveInfo : handlers) {
            IntentFilter filter = resolveInfo.filter;
            if (filter == null) {
                continue;
            }
            if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                continue;
            }
            return true;
        }
        return false;
    }
}
