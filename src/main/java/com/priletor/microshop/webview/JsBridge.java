/*
 * Exposes Java methods to page JavaScript through the object the page addresses as
 * WEBVIEW_INTERFACE_NAME, and reaches the activity through the WebViewHost. JavascriptInterface
 * calls arrive on a WebView background thread, so callTemplate moves its navigation onto the UI
 * thread.
 */
package com.priletor.microshop.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.util.ParamsCodec;
import com.calravo.core.utils.log.LogUtils;

import java.util.ArrayList;

public class JsBridge {
    /**
     * The page must address the bridge by this exact name.
     */
    public static final String WEBVIEW_INTERFACE_NAME = "CcjJSBridgeInstance";

    private WebViewHost webViewHost;

    public JsBridge(WebViewHost host) {
        webViewHost = host;
    }

    @JavascriptInterface
    public void callTemplate(final String template, final String query) {
        LogUtils.debug("[jdoe]js", "template---" + template + "--query--" + query);
        webViewHost.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // An empty template makes the call do nothing. Otherwise template and query go as
                // bundle extras to the route that UrlRouter.getPath builds from template and the
                // "/home/" argument.
                if (!TextUtils.isEmpty(template)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("template", template);
                    bundle.putString("query", query);
                    ARouter.getInstance().build(UrlRouter.getPath(template, "/home/")).with(bundle).navigation();
                }
            }
        });

    }

    @JavascriptInterface
    public void showBigImages(String param) {
        if (null != webViewHost && null != webViewHost.getActivity()) {
            // param must parse as a JSON object. Its imgs entry is read as a string and parsed
            // into a list of String, and currentIndex selects the image shown first.
            JSONObject jsonObject = ParamsCodec.parseObject(param);
            if (jsonObject != null) {
                try {
                    ArrayList<String> imgs = (ArrayList<String>) ParamsCodec.parseArray(jsonObject.getString("imgs"), String.class);
                    // The cast and unboxing throw if currentIndex is missing or is not an Integer,
                    // for example a decimal. The catch below then logs the error and no activity
                    // starts.
                    int currentIndex = (Integer) jsonObject.get("currentIndex");
                    webViewHost.getActivity().startActivity(PhotoBrowserActivity.newIntent(webViewHost.getActivity(), imgs, currentIndex, true, null, 1));
                } catch (Exception e) {
                    LogUtils.error("showBigImages error = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }
}
