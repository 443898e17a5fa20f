/*
 * WebChromeClient that sends a WebView's browser-side events to two collaborators: progress, title
 * and icon go to a WebClientListener, while dialogs, custom views and file pickers use the
 * activity and state held by a WebDelegate. JavaScript alert, confirm and prompt calls and
 * geolocation requests are answered with AlertDialogs built on the delegate's activity, and every
 * exit from each dialog settles the pending result. File choosing stores the page's ValueCallback
 * in the delegate and starts a chooser with request code 1 for the single-Uri callbacks or 2 for
 * the Uri-array callback, which marks the stored callback a result belongs to. Pop-up windows are
 * redirected into the originating WebView.
 */
package com.calravo.chuchutui.webview.component;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.chuchutui.webview.WebClientListener;
import com.calravo.chuchutui.webview.client.WebDelegate;
import com.calravo.core.utils.log.LogUtils;

public class CustomWebChromeClient extends WebChromeClient {

    private Bitmap favicon = null;
    private View customView = null;

    /**
     * Supplies the activity for every dialog and chooser, and receives custom views and upload
     * callbacks.
     */
    private WebDelegate viewHelper;
    private WebClientListener webViewCallback;

    public CustomWebChromeClient(WebDelegate viewHelper, WebClientListener webViewCallback) {
        this.viewHelper = viewHelper;
        this.webViewCallback = webViewCallback;
    }


    /**
     * 设置网页加载的进度条
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress passes through unchanged, in the 0 to 100 range WebView reports.
        webViewCallback.onProgressChanged(view, newProgress);
    }

    /**
     * 设置应用程序的标题title
     *
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Passes the title string as the second argument of the listener's onInterceptUrl.
        webViewCallback.onInterceptUrl(view, title);
    }

    /**
     * 当接收到网页的图标时触发该函数
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // Passes the received icon bitmap to the listener's onPageStarted.
        webViewCallback.onPageStarted(view, icon);
    }

    /**
     * 请求创新newFrame
     */
    @Override
    public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        LogUtils.debug("onCreateWindow---");
        // The new window is a helper WebView that hands its URL back to this WebView, so a
        // target=_blank or window.open page loads in place instead of a second view.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        // The helper view is never added to a layout; it exists only to catch the pop-up's
        // navigations.
        WebView popupView = new WebView(view.getContext());
        popupView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView popup, String url) {
                view.loadUrl(url);
                // Returning true stops the helper from loading the URL itself.
                return true;
            }
        });
        transport.setWebView(popupView);
        // Sending the message completes window creation, and returning true tells WebView that a
        // window was supplied.
        resultMsg.sendToTarget();
        return true;
    }

    /**
     * 在窗口关闭的时候发生
     */
    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    /**
     * 当页面调用alert函数时，会调用到这里：
     *
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Starts true because alert has no cancel path: the dialog is not cancelable and its only
        // button confirms. If building or showing throws, false hands the alert back to WebView's
        // default handling.
        boolean dellog = true;
        LogUtils.debug("url---" + url + "---message---" + message);
        try {
            new AlertDialog.Builder(viewHelper.getActivity()).setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setCancelable(false).create().show();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            dellog=false;
        }
        return dellog;
    }

    /**
     * JS定位使用
     * 当页面调用navigator.geolocation时，会调用到这个函数
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Each prompt answers the callback once: allow or refuse with remember set, or refuse
        // without remembering when the prompt is dismissed.
        final AlertDialog.Builder builder = new AlertDialog.Builder(viewHelper.getActivity());
        builder.setTitle("位置信息");
        builder.setMessage(origin + "允许获取您的地理位置信息吗？")
                .setCancelable(true)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // origin, allow, remember
                        callback.invoke(origin, true, true);
                    }
                })
                .setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // origin, allow, remember
                        callback.invoke(origin, false, true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A dismissed prompt refuses this time without remembering it.
                        callback.invoke(origin, false, false);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 当页面调用confirm函数时，会调用到这里：
     * 对话框成功弹出时返回true,反之则为false
     *
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Becomes true only once show succeeds; OK, Cancel and dismissal each settle the JsResult,
        // since the page waits until it is confirmed or cancelled.
        boolean dellog = false;
        LogUtils.debug("url---" + url + "---message---" + message);
        try {
            new AlertDialog.Builder(viewHelper.getActivity()).setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    })
                    .create().show();
            dellog = true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return dellog;
    }

    /**
     * 当页面调用prompt()时，弹出带输入框的对话框
     *
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        boolean dellog = false;
        LogUtils.debug("url---" + url + "---message---" + message);
        // Message and default value are filled in before showing, and OK reads the text from this
        // same view at click time; a default of "abc" edited to "abcd" confirms "abcd".
        final View promptView = LayoutInflater.from(viewHelper.getActivity()).inflate(R.layout.javascript_prompt_dialog, null);
        ((TextView) promptView.findViewById(R.id.JavaScriptPromptMessage)).setText(message);
        ((EditText) promptView.findViewById(R.id.JavaScriptPromptInput)).setText(defaultValue);
        try {
            new AlertDialog.Builder(viewHelper.getActivity())
                    .setTitle("").setView(promptView)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String value = ((EditText) promptView.findViewById(R.id.JavaScriptPromptInput)).getText().toString();
                            result.confirm(value);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog cancels, so the prompt returns no value rather
                            // than the default.
                            result.cancel();
                        }
                    })
                    .show();
            dellog = true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return dellog;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        viewHelper.hideCustomView();
        LogUtils.debug("onHideCustomView---");
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The base implementation is called only from API 14, where this overload exists; the
        // delegate is notified either way.
        if (DeviceUtils.isSdkVersionAtLeast14()) {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
        viewHelper.showCustomView(view, requestedOrientation, callback);
        LogUtils.debug("requestedOrientation---" + requestedOrientation);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // This overload receives no orientation, so the delegate gets -1.
        viewHelper.showCustomView(view, -1, callback);
        LogUtils.debug("onShowCustomView---");
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        // 用于打印js错误
        String error = consoleMessage.sourceId() + ":" + consoleMessage.lineNumber()
                + " " + consoleMessage.message();
        // Every console message is logged at error level as source:line message, for example
        // "main.js:12 foo is not defined"; returning true marks it handled so WebView does not log
        // it again.
        LogUtils.error(error);
        return true;
    }

    @Keep
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        LogUtils.debug("webview[CustomWebChromeClient]", "uploadMsg--> <3.0 down" + uploadFile.toString());
        // The callback is stored before the chooser starts, and request code 1 marks this
        // single-Uri path.
        viewHelper.setUploadMessage(uploadFile);

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        viewHelper.getActivity().startActivityForResult(Intent.createChooser(i, viewHelper.getActivity()
                .getString(R.string.FileChooserPrompt)), 1);
    }
    @Keep
    public void openFileChooser( ValueCallback<Uri> uploadFile, String acceptType ) {
        LogUtils.debug("webview[CustomWebChromeClient]", "uploadMsg--> 3.0+" + uploadFile.toString());
        viewHelper.setUploadMessage(uploadFile);

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType((acceptType == null || acceptType.isEmpty()) ? "*/*" : acceptType);
        viewHelper.getActivity().startActivityForResult(Intent.createChooser(i, viewHelper.getActivity()
                .getString(R.string.FileChooserPrompt)), 1);
    }
    @Keep
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

        LogUtils.debug("webview[CustomWebChromeClient]", "uploadMsg-->4.1-uploadMsg-" + uploadFile.toString());
        viewHelper.setUploadMessage(uploadFile);

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        viewHelper.getActivity().startActivityForResult(Intent.createChooser(i, viewHelper.getActivity()
                .getString(R.string.FileChooserPrompt)), 1);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Keep
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> uploadMsg,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.debug("webview[CustomWebChromeClient]", "uploadMsg-->5.0-onShowFileChooser-" + uploadMsg.toString());

        // Stores the Uri-array callback; returning true below means this client now owns the
        // callback and must answer it.
        viewHelper.setUploadMessageArray(uploadMsg);

        // createIntent builds the chooser from the page's accept types, and request code 2 marks
        // the array path.
        Intent intent = fileChooserParams.createIntent();
        viewHelper.getActivity().startActivityForResult(intent, 2);

        return true;
    }

}
