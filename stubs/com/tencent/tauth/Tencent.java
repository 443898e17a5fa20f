// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (not served; QQ is another app). Called members
// only. Sharing hands the content to the QQ app, as the SDK does: an mqqapi://share/... view intent for the
// QQ package, started for result (10103 friends, 10104 Qzone); without QQ the listener gets error -6. The
// listener is kept for its request code until the host hands QQ's answer (the activity result) to
// onActivityResultData, which gives it onComplete, onError or onCancel as the SDK does. QQ login needs QQ and
// its servers, so no session exists here: isSessionValid() is false and open API requests fail with
// NetworkUnavailableException.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** Listeners of the shares QQ has not answered yet, by request code, as the SDK keeps them. */
    private static final Map<Integer, IUiListener> LISTENERS = new HashMap<Integer, IUiListener>();

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return false;
    }

    /**
     * Always null here, because no login ever completes. The SDK instead returns the open id and
     * access token stored by a successful login.
     */
    public String getOpenId() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Uri.Builder uri = Uri.parse("mqqapi://share/to_fri").buildUpon()
                .appendQueryParameter("src_type", "app")
                .appendQueryParameter("version", "1")
                .appendQueryParameter("share_id", appId)
                .appendQueryParameter("req_type", String.valueOf(params.getInt("req_type", 1)));
        append(uri, "title", params.getString("title"));
        append(uri, "description", params.getString("summary"));
        append(uri, "url", params.getString("targetUrl"));
        append(uri, "image_url", params.getString("imageUrl"));
        append(uri, "file_data", params.getString("imageLocalUrl"));
        append(uri, "app_name", params.getString("appName"));
        openQQ(activity, uri.build(), REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        Uri.Builder uri = Uri.parse("mqqapi://share/to_qzone").buildUpon()
                .appendQueryParameter("src_type", "app")
                .appendQueryParameter("version", "1")
                .appendQueryParameter("share_id", appId)
                .appendQueryParameter("cflag", String.valueOf(params.getInt("cflag", 0)));
        append(uri, "title", params.getString("title"));
        append(uri, "description", params.getString("summary"));
        append(uri, "url", params.getString("targetUrl"));
        ArrayList<String> images = params.getStringArrayList("imageUrl");
        if (images != null) {
            for (String image : images) {
                append(uri, "image_url", image);
            }
        }
        openQQ(activity, uri.build(), REQUEST_QZONE_SHARE, listener);
    }

    private static void append(Uri.Builder uri, String name, String value) {
        if (value != null) {
            uri.appendQueryParameter(name, value);
        }
    }

    private void openQQ(Activity activity, Uri uri, int requestCode, IUiListener listener) {
        if (!isQQInstalled()) {
            listener.onError(new UiError(-6, "请先安装QQ", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(QQ_PACKAGE);
        try {
            synchronized (LISTENERS) {
                LISTENERS.put(requestCode, listener);
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            synchronized (LISTENERS) {
                LISTENERS.remove(requestCode);
            }
            listener.onError(new UiError(-6, "请先安装QQ", e.getMessage()));
        }
    }

    /**
     * QQ's answer to a share, from the host activity's onActivityResult: the listener kept for the
     * request code (else the one given) gets it. Anything but RESULT_OK is a cancel; QQ's share answer
     * carries "result" (complete, error or cancel) and "response" (JSON). False when no listener is
     * waiting for this request code.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener waiting;
        synchronized (LISTENERS) {
            waiting = LISTENERS.remove(requestCode);
        }
        if (waiting == null) {
            waiting = listener;
        }
        if (waiting == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            waiting.onCancel();
            return true;
        }
        if (data == null) {
            waiting.onError(new UiError(-6, "onActivityResult intent data is null.", null));
            return true;
        }
        String result = data.getStringExtra("result");
        String response = data.getStringExtra("response");
        if ("cancel".equals(result)) {
            waiting.onCancel();
        } else if ("error".equals(result)) {
            waiting.onError(new UiError(-6, "unknown error", response + ""));
        } else if ("complete".equals(result)) {
            try {
                waiting.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
            } catch (JSONException e) {
                waiting.onError(new UiError(-4, "json error", response + ""));
            }
        }
        return true;
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The graph path, parameters, method and state are ignored, and the listener is called at once
     * on the caller's thread. The SDK instead sends the open API request in the background and
     * reports its outcome later.
     */
    public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener,
                             Object state) {
        listener.onNetworkUnavailableException(new HttpUtils.NetworkUnavailableException("no QQ session"));
    }

    /**
     * QQ's authorization screen is never opened here. The listener gets error -6 at once and -1 is
     * returned, whereas the SDK starts re-authorization with the given scope.
     */
    public int reAuth(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-6, "请先安装QQ", null));
        return -1;
    }
}
