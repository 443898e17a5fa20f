/*
 * Base web view delegate that subclasses complete by supplying the activity and web view. It loads
 * URLs or scripts, shows a page's full-screen custom view over the window's decor view and
 * restores the orientation afterwards, and turns page downloads into confirmed download-manager
 * requests carrying a file name and the page's cookie. It also keeps file-chooser callbacks and
 * json parameters for the page, and moves text to and from the clipboard, reading values out of
 * json strings.
 */
package com.calravo.chuchutui.webview.client;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.download.sdm.DownloadCallbackRegistry;
import com.calravo.chuchutui.download.sdm.DownloadRequestBuilder;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.ui.DialogUtils;
import com.calravo.core.utils.ui.ToastUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

/**
 * base webview delegate
 *
 */

public abstract class BaseWebViewDelegate implements WebDelegate {
    /**
     * One shared MATCH_PARENT params object, used for the custom view inside its container and for
     * the container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * The last parameters from setJsonParams, with orgUrl added when they parse.
     */
    private String jsonData;

    /**
     * Container, custom view and callback are set together in showCustomView; a non-null
     * customView marks that one is showing.
     */
    private FrameLayout customViewContainer;

    private View customView;

    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Orientation requested before the custom view was shown, put back when it is hidden.
     */
    private int originalOrientation;

    /**
     * File-chooser callbacks stored for subclasses through the getters; one takes a single Uri,
     * the other an array.
     */
    private ValueCallback<Uri> uploadMessage = null;
    private ValueCallback<Uri[]> uploadMessageArray = null;

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.KITKAT)
    public void loadUrlOrScript(final String urlOrScript, boolean isScript) {
        try {
            if (isScript) {
                // On API 19 and up the script runs through evaluateJavascript and its result is
                // only logged; older versions use the web view's loadJavascript. Any throwable is
                // logged, not thrown.
                if (DeviceUtils.isSdkVersionAtLeast19()) {
                    getWebView().evaluateJavascript(urlOrScript, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            logResult((String) value);
                        }

                        public void logResult(String s) {
                            LogUtils.info(s);
                        }
                    });
                } else {
                    getWebView().loadJavascript(urlOrScript);
                }
            } else {
                getWebView().loadUrl(urlOrScript);
            }
        } catch (Throwable ex) {
            LogUtils.error("loadRawUrl::Exception::", ex);
        }
    }

    @Override
    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    @Override
    public void setUploadMessageArray(ValueCallback<Uri[]> uploadMessageArray) {
        this.uploadMessageArray = uploadMessageArray;
    }

    public ValueCallback<Uri[]> getUploadMessageArray() {
        return uploadMessageArray;
    }

    /**
     * Returns true only when it hid a custom view, so subclasses can fall back to their own back
     * handling otherwise.
     */
    public boolean handleBackPressed() {
        if (customView != null) {
            hideCustomView();
            return true;
        }
        return false;
    }

    @Override
    public void showCustomView(View view, int orientation, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Use the supplied orientation
        int requestedOrientation = orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                ? getActivity().getRequestedOrientation()
                : orientation;

        // save the current orientation
        originalOrientation = getActivity().getRequestedOrientation();

        // The container goes into the decor view above the activity's content; customView is
        // assigned only after it is added, since handleBackPressed and hideCustomView test it.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        customViewContainer = new CustomViewContainer(getActivity());
        customViewContainer.addView(view, fullScreenParams);

        decor.addView(customViewContainer, fullScreenParams);

        customView = view;
        customViewCallback = callback;

        // set the requested orientation
        getActivity().setRequestedOrientation(requestedOrientation);
    }

    /**
     * Full-screen black backdrop for the custom view; onTouchEvent returns true so touches the
     * custom view does not take stop here instead of reaching the content underneath.
     */
    static class CustomViewContainer extends FrameLayout {
        public CustomViewContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    @Override
    public void hideCustomView() {
        if (customView == null) {
            return;
        }

        // Remove the custom view from its container.
        FrameLayout decorView = ((FrameLayout) getActivity().getWindow().getDecorView());
        // The whole container leaves the decor view, taking the custom view with it; the callback
        // is then told and the saved orientation restored.
        decorView.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();

        // Reset the orientation
        getActivity().setRequestedOrientation(originalOrientation);
    }

    public void onDownloadStart(final String url, final String userAgent,
                                final String contentDisposition, final String mimetype,
                                long contentLength) {
        // Nothing happens when the activity is gone or finishing, since the confirmation dialog
        // needs a live activity.
        if (getActivity() == null || getActivity().isFinishing()) return;

        Dialog dialog = DialogUtils.createDialog(getActivity(), getActivity().getString(R.string.Download), url,
                R.mipmap.ic_launcher, getActivity().getString(R.string.dialog_exit_button_commit),
                getActivity().getString(R.string.dialog_exit_button_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button starts
                        // the download; cancel just closes the dialog.
                        if (which == -1) {
                            startDownload(url, contentDisposition);
                        }
                    }
                });

        dialog.show();
    }

    private void startDownload(String url, String contentDisposition) {
        // Only logged; https downloads still go ahead.
        if (url.startsWith("https")) {
            LogUtils.error("download manager maybe can't download https url, " + url +
                    ", it's depends on system rom.");
        }

        String fileName = resolveFileName(url, contentDisposition);
        String cookie = CookieManager.getInstance().getCookie(url);

        // The page's cookie goes with the download request, so a file behind the login is fetched.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", cookie);
        // The request shows a visible notification with the URL as description and is enqueued
        // with the listener from getDownloadConfig; the returned id goes to onDownloadProgress.
        long downloadId = DownloadRequestBuilder.create()
                .setContext(getActivity().getApplicationContext()).setUrl(url).setHeaders(headers)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDescription(url).setFileName(fileName).enqueue(getDownloadConfig());
        onDownloadProgress(downloadId);
        Toast.makeText(getActivity(),
                String.format(getActivity().getString(R.string.DownloadStart), fileName),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Hook for subclasses; the base version supplies no listener.
     */
    public DownloadCallbackRegistry.DownloadListener2 getDownloadConfig() {
        return null;
    }

    /**
     * Hook that receives each new download id; empty here.
     */
    protected void onDownloadProgress(long downloadId) {
    }

    private String resolveFileName(String url, String contentDisposition) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf("?"));
        }

        // A Content-Disposition whose first element is attachment with a filename parameter
        // overrides the URL name. Example: attachment; filename="../docs/a.txt" gives "a.txt"
        // through baseName; an empty or rejected name keeps the URL name.
        Header disposition = new BasicHeader("Content-Disposition", contentDisposition);
        HeaderElement[] elements = disposition.getElements();
        if (elements.length > 0) {
            HeaderElement header = elements[0];
            if (header.getName().equalsIgnoreCase("attachment")) {
                NameValuePair pair = header.getParameterByName("filename");
                if (pair != null) {
                    String name = baseName(pair.getValue());
                    if (!StringUtils.isEmpty(name)) fileName = name;
                }
            }
        }
        return fileName;
    }

    /**
     * Keeps only the text after the last forward or back slash, so directory parts are dropped;
     * "." and ".." give null, as does null input.
     */
    private static String baseName(String name) {
        if (name == null) return null;
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (".".equals(base) || "..".equals(base)) return null;
        return base;
    }

    @Override
    public void setJsonParams(String jsonParams) {
        try {
            // Parses the params into a string map and adds the web view's current URL under orgUrl
            // before storing them as json again; if any step throws, the raw string is stored
            // unchanged.
            Map<String, String> jsMap = JsonUtils.fromJson(jsonParams, (new HashMap<String, String>()).getClass());
            if (jsMap != null) {
                jsMap.put("orgUrl", getWebView().getUrl());
            }

            jsonData = JsonUtils.toJson(jsMap);
        } catch (Exception e) {
            jsonData = jsonParams;
        }
    }

    @Override
    public void onUrlStarted(String url) {
    }

    @Override
    public void onUrlFinished(String url) {
    }

    @Override
    public void copyToClipboard(String string) {
        if (getActivity() == null) {
            return;
        }

        ClipboardManager manager = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // The argument is json and only its text value is copied; for example {"text":"abc"} puts
        // abc on the clipboard. An empty argument shows a toast and leaves the clipboard alone.
        if (!StringUtils.isEmpty(string)) {
            manager.setText(getJsonValue(string, false, "text"));
        } else {
            ToastUtils.show(getActivity(), "复制内容不能为空");
        }
    }

    @Override
    public String pasteFromClipboard(String string) {
        ClipboardManager manager = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        CharSequence text = manager.getText();
        // An empty string is returned when the clipboard holds no text.
        return text == null ? "" : text.toString();
    }

    @Override
    public String getJsonValue(String string, boolean isInteger, String key) {
        // Stays empty when parsing throws or, for integers, when the key is absent. Example:
        // {"type":3} with isInteger and key type gives "3"; a string key returns what fastjson's
        // getString gives.
        String value = "";
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(string);
            if (isInteger) {
                Integer intValue = jsonObject.getInteger(key);
                if (intValue != null) {
                    value = String.valueOf(intValue);
                }
            } else {
                value = jsonObject.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
