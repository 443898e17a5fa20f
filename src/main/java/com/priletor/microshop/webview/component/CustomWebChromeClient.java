/*
 * Routes WebView chrome events into the app. Progress, title and icon events go to the
 * StatisticsProvider, while fullscreen requests and file-chooser callbacks go to the WebViewHost.
 * JavaScript alert, confirm and prompt become native AlertDialogs on the host activity. Each
 * dialog handler returns true only if its dialog was shown, and a button or cancel settles the
 * page's JsResult later. If building the dialog throws, the handler returns false and WebView
 * handles the dialog itself. File choosers start the host activity for a result, using request
 * code 1 for single-Uri callbacks and 2 for the Uri array.
 */
package com.priletor.microshop.webview.component;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.priletor.microshop.R;
import com.priletor.microshop.webview.StatisticsProvider;
import com.priletor.microshop.webview.WebViewHost;
import com.calravo.core.utils.app.NetworkUtils;
import com.calravo.core.utils.log.LogUtils;

public class CustomWebChromeClient extends WebChromeClient {
    private WebViewHost host;
    private StatisticsProvider listener;
    /**
     * Decoded from resources on the first request and reused for every later video.
     */
    private Bitmap defaultVideoPoster = null;
    /**
     * Inflated on the first request and returned again on later calls.
     */
    private View loadingProgressView = null;

    public CustomWebChromeClient(WebViewHost host, StatisticsProvider listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        listener.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title is delivered through onPageFinished in its url argument, so listeners see page
        // titles there.
        listener.onPageFinished(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        listener.onReceivedIcon(view, icon);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        LogUtils.debug("onCreateWindow---");
        // WebView expects the new window back through the transport in resultMsg, followed by
        // sending the message. Returning true reports that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        final WebView parent = view;
        // The popup is not attached to any layout here. Its client loads the first URL the popup
        // would open into the parent view, so new-window links open in the same web view.
        WebView popup = new WebView(view.getContext());
        popup.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView popupView, String url) {
                parent.loadUrl(url);
                // Returning true stops the popup itself from loading the URL.
                return true;
            }
        });
        transport.setWebView(popup);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        LogUtils.debug("getDefaultVideoPoster---");
        if (defaultVideoPoster == null) {
            defaultVideoPoster = BitmapFactory.decodeResource(host.getActivity().getResources(), R.drawable.biz_default_video_poster);
        }
        return defaultVideoPoster;
    }

    @Override
    public View getVideoLoadingProgressView() {
        LogUtils.debug("getVideoLoadingProgressView---");
        if (loadingProgressView == null) {
            loadingProgressView = LayoutInflater.from(host.getActivity()).inflate(R.layout.biz_video_loading_progress, null);
        }
        return loadingProgressView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        boolean isSucess = false;
        LogUtils.debug("url---" + url + "---message---" + message);

        try {
            AlertDialog.Builder b = new AlertDialog.Builder(host.getActivity()).setTitle("").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            // Without this, a back press could close the dialog without confirming result, and the
            // page's alert() would not return.
            b.setCancelable(false);
            b.create().show();
            isSucess = true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return isSucess;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        boolean isSuccess = false;
        LogUtils.debug("url---" + url + "---message---" + message);
        try {
            // OK confirms, while Cancel and dismissal both cancel. The page's confirm() therefore
            // always gets an answer, and that answer is false unless OK is pressed.
            new AlertDialog.Builder(host.getActivity()).setTitle("").setMessage(message)
                    .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            }).create().show();
            isSuccess = true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return isSuccess;

    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        boolean isSuccess = false;
        LogUtils.debug("url---" + url + "---message---" + message);
        // Inflation runs outside the try, so a failure here propagates instead of returning false.
        final View v = LayoutInflater.from(host.getActivity()).inflate(R.layout.biz_javascript_prompt_dialog, null);
        TextView promptMessage = (TextView) v.findViewById(R.id.JavaScriptPromptMessage);
        promptMessage.setText(message);
        final EditText input = (EditText) v.findViewById(R.id.JavaScriptPromptInput);
        input.setText(defaultValue);

        try {
            new AlertDialog.Builder(host.getActivity()).setTitle("").setView(v)
                    .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The typed text, or the untouched defaultValue, becomes the return
                            // value of the page's prompt().
                            String value = input.getText().toString();
                            result.confirm(value);
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    }).show();
            isSuccess = true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return isSuccess;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // The host removes its overlay, calls the stored CustomViewCallback and restores the saved
        // orientation.
        host.hideCustomView();
        LogUtils.debug("onHideCustomView---");

    }

    @TargetApi(14)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The base implementation runs only where this version check passes. The host always
        // receives the view with requestedOrientation unchanged.
        if (NetworkUtils.isIceCreamSandwichOrAbove()) {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
        host.showCustomView(view, requestedOrientation, callback);
        LogUtils.debug("requestedOrientation---" + requestedOrientation);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // -1 tells FullscreenVideoHelper to keep the activity's current orientation.
        host.showCustomView(view, -1, callback);
        LogUtils.debug("onShowCustomView---");
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtils.error(consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + " " + consoleMessage.message());
        // Returning true marks the message as handled. Every console message is logged as an error
        // whatever its level.
        return true;
    }

    @Keep
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        LogUtils.debug("webview[CustomWebChromeClient]", "uploadMsg--> 3.0+" + uploadMsg.toString());
        host.setUploadMessage(uploadMsg);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        host.getActivity().startActivityForResult(Intent.createChooser(i, host.getActivity().getString(R.string.biz_FileChooserPrompt)), 1);
    }

    // Andrioid >= 4.1
    @Keep
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // This variant ignores both acceptType and capture and always asks for any type.
        LogUtils.debug("webview[CustomWebChromeClient]", "uploadMsg-->4.1-uploadMsg-" + uploadMsg.toString());
        host.setUploadMessage(uploadMsg);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        host.getActivity().startActivityForResult(Intent.createChooser(i, host.getActivity().getString(R.string.biz_FileChooserPrompt)), 1);
    }

    // android 5.0
    @TargetApi(21)
    @Keep
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.debug("webview[CustomWebChromeClient]", "uploadMsg-->5.0-onShowFileChooser-" + filePathCallback.toString());
        host.setUploadMessageArray(filePathCallback);
        // createIntent builds the chooser from the page's accept settings. Returning true commits
        // to answering filePathCallback, whose result reaches the host activity under request code
        // 2.
        Intent intent = fileChooserParams.createIntent();
        host.getActivity().startActivityForResult(intent, 2);
        return true;
    }
}
