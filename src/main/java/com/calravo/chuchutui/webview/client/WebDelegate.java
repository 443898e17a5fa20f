package com.calravo.chuchutui.webview.client;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.calravo.chuchutui.webview.component.CustomWebView;

/**
 * Delegate for a hosted web view.
 *
 */

public interface WebDelegate {

    /**
     * Gets the activity, the delegate work with.
     * @return activity
     */
    Activity getActivity();

    /**
     * Gets the WebView, the delegate work with.
     * @return WebView
     */
    CustomWebView getWebView();

    /**
     * Loads url or script in web-view.
     * @param urlOrScript The url or script to be loaded.
     * @param isScript load action as script instead of url
     */
    void loadUrlOrScript(String urlOrScript, boolean isScript);

    /**
     * Sets upload message.
     * @param uploadMessage upload message
     */
    void setUploadMessage(ValueCallback<Uri> uploadMessage);

    /**
     * Sets upload message array.
     * @param uploadMessageArray upload message array
     */
    void setUploadMessageArray(ValueCallback<Uri[]> uploadMessageArray);

    /**
     * Shows custom view.
     * @param view custom view in html.
     * @param orientation screen orientation
     * @param callback callback notified when the view is hidden
     */
    void showCustomView(View view, int orientation, WebChromeClient.CustomViewCallback callback);

    /**
     * Hides custom view.
     */
    void hideCustomView();

    /**
     * Gets whether url is an external scheme which is not opened by the WebView itself
     * @param url url
     * @return true when the scheme is not consumable by the WebView,
     * otherwise returns false
     */
    boolean isExternalScheme(String url);

    /**
     * Sets json params
     * @param jsonParams json data
     */
    void setJsonParams(String jsonParams);

    /**
     * On url started
     * @param url url
     */
    void onUrlStarted(String url);

    /**
     * On url finished
     * @param url url
     */
    void onUrlFinished(String url);

    /**
     * Should override url
     * @param url url
     * @return true when handled within delegate, otherwise false.
     */
    boolean shouldOverrideUrl(String url);

    /**
     * Reloads the current page.
     */
    void reloadPage();

    /**
     * 克隆字符串到剪切板
     * json format
     *         {"text":"string"}
     * @param string json string
     */
    void copyToClipboard(String string);

    /**
     * 从剪切板中获取数据
     * @param string json string
     */
    String pasteFromClipboard(String string);

    /**
     * get json value
     * @param string json string
     * @param isInteger if is integer type
     * @param key get the key of json value
     */
    String getJsonValue(String string, boolean isInteger, String key);

    /**
     * Shows a dialog described by a json string.
     * @param jsonStr json string
     */
    void showDialogFromJson(String jsonStr);

    /**
     * Closes the current page only when its url equals the given one.
     */
    void closeIfCurrentUrl(String url);
}
