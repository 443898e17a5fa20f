/*
 * Exposes native actions to the web page and reports their results back to it. Each page call
 * arrives on the WebView's bridge thread; arguments are parsed there when a bad argument should be
 * answered at once, and the work is then posted to the UI thread through the host delegate's
 * activity. Results from sharing, saving and paying come back asynchronously through helper
 * callbacks and all funnel into callBack, which builds a guarded script and runs it in the page.
 * Nothing runs, and no result reaches the page, once the activity is null or finishing.
 */
package com.calravo.chuchutui.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.calravo.chuchutui.domain.TencentShareEntity;
import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayManager;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.thirdpart.QQShareHelper;
import com.calravo.chuchutui.thirdpart.VideoShareHelper;
import com.calravo.chuchutui.thirdpart.WeChatShareHelper;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.webview.client.HostWebViewDelegate;
import com.calravo.core.utils.log.LogUtils;

/**
 * The app's JS bridge, added to the page as "CcjJSBridgeInstance": the page reaches the native
 * helpers through it (clipboard, dialogs, params, reload, sharing, pay, saving a video), and
 * {@link #callBack(String, int, String)} hands results back to the page's
 * {@code cctClientCallBack(method, code, value)}.
 * <p>
 * Bridge methods run on the WebView's JavaBridge thread; whatever touches views runs on the UI
 * thread.
 */
public class JsBridge {

    private static final String TAG = "JsBridge";

    /**
     * Gives access to the activity, WebView and page actions; every call here goes through it.
     */
    private final HostWebViewDelegate delegate;

    public JsBridge(HostWebViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Silently drops the runnable when there is no live activity, which also drops any callBack
     * result queued after the page closes.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = delegate.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * 复制到剪切板 {"text":"..."}
     */
    @JavascriptInterface
    public void copyToClipboard(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.copyToClipboard(json);
            }
        });
    }

    /**
     * 从剪切板获取文字，没有时为空串
     */
    @JavascriptInterface
    public String pasteFromClipboard(String json) {
        // Runs straight on the bridge thread because the page waits for a return value; with no
        // activity the page gets an empty string.
        if (delegate.getActivity() == null) {
            return "";
        }
        return delegate.pasteFromClipboard(json);
    }

    /**
     * 显示原生弹窗 {"title":"...","todo":[{"button":"..."},...]}
     */
    @JavascriptInterface
    public void showDialogFromJson(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showDialogFromJson(json);
            }
        });
    }

    /**
     * 当前页面是该地址时关闭（回到初始页）
     */
    @JavascriptInterface
    public void closeIfCurrentUrl(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.closeIfCurrentUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void setJsonParams(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.setJsonParams(json);
            }
        });
    }

    @JavascriptInterface
    public void reloadPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.reloadPage();
            }
        });
    }

    /**
     * 分享到微信：ShareData 的 json，shareSceneType 1 朋友圈 / 2 好友；结果由微信回调以 "shareToWeixin" 交给页面
     */
    @JavascriptInterface
    public void shareToWeixin(String json) {
        // Parsed before posting so a malformed argument is answered at once with code 401 without
        // touching the UI thread.
        final ShareData shareData = JsonUtils.fromJson(json, ShareData.class);
        if (shareData == null) {
            callBack("shareToWeixin", 401, "分享参数错误");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posts the share through WeChat; the outcome reaches the page later as a separate
                // "shareToWeixin" callback, not from here.
                new WeChatShareHelper(delegate.getActivity()).share(shareData);
            }
        });
    }

    /**
     * 分享给QQ好友 {"type":0 网页 / 1 图片,"title","summary","targetUrl","imgUrl"}
     */
    @JavascriptInterface
    public void shareToQQFriends(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the runnable here, so the 401 answer for bad JSON is also
                // sent from the UI thread.
                TencentShareEntity entity = toTencentShareEntity(json);
                if (entity != null) {
                    new QQShareHelper(delegate.getActivity(), entity).share();
                } else {
                    callBack("shareToQQFriends", 401, "分享参数错误");
                }
            }
        });
    }

    /**
     * 分享到QQ空间，参数同 {@link #shareToQQFriends(String)}
     */
    @JavascriptInterface
    public void shareToQQZone(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TencentShareEntity entity = toTencentShareEntity(json);
                if (entity != null) {
                    new QQShareHelper(delegate.getActivity(), entity).shareToQzone();
                } else {
                    callBack("shareToQQZone", 401, "分享参数错误");
                }
            }
        });
    }

    /**
     * Returns null when the JSON is invalid or there is no activity; keys absent from the JSON
     * become null strings and a missing type becomes 0, so {"title":"t"} yields a web-page share
     * with no link or image.
     */
    private TencentShareEntity toTencentShareEntity(String json) {
        JSONObject object = JsonUtils.parseObject(json);
        if (object == null || delegate.getActivity() == null) {
            return null;
        }
        TencentShareEntity entity = new TencentShareEntity(delegate.getActivity());
        entity.setType(object.getIntValue("type"));
        // Set only when present so an absent title does not overwrite whatever the entity's
        // constructor gave it with null.
        if (object.containsKey("title")) {
            entity.setTitle(object.getString("title"));
        }
        entity.setSummary(object.getString("summary"));
        entity.setTargetUrl(object.getString("targetUrl"));
        entity.setImgUrl(object.getString("imgUrl"));
        return entity;
    }

    /**
     * 保存视频到相册：ShareData 的 json（videoUrl，videoOperationType 1 时保存后分享到微信）；
     * 结果以 "saveVideo" 交给页面：0 成功，1 失败
     */
    @JavascriptInterface
    public void saveVideo(String json) {
        final ShareData shareData = JsonUtils.fromJson(json, ShareData.class);
        // A missing videoUrl is treated like unparsable JSON: both answer code 1 before anything
        // is posted.
        if (shareData == null || TextUtils.isEmpty(shareData.getVideoUrl())) {
            callBack("saveVideo", 1, "视频地址为空");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The success and failure callbacks each send exactly one "saveVideo" result;
                // sharing after saving is left to the helper.
                new VideoShareHelper(delegate.getActivity(), shareData, new VideoShareHelper.VideoSaveCallback() {
                    @Override
                    public void onSaveSuccess() {
                        callBack("saveVideo", 0, "保存成功");
                    }

                    @Override
                    public void onSaveFailed() {
                        callBack("saveVideo", 1, "保存失败");
                    }
                }).saveVideo(shareData.getVideoUrl());
            }
        });
    }

    /**
     * 支付 {"pay_type":"wechatpay","order_info":"{...微信支付参数...}"}；
     * 结果以 "pay" 交给页面：0 成功，1 失败，2 取消
     */
    @JavascriptInterface
    public void pay(String json) {
        // Unparsable JSON answers code 1 at once; missing pay_type or order_info are not checked
        // here and go on to PayInfo as null.
        JSONObject object = JsonUtils.parseObject(json);
        if (object == null) {
            callBack("pay", 1, "支付参数错误");
            return;
        }
        final String payType = object.getString("pay_type");
        final String orderInfo = object.getString("order_info");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayManager.getInstance().pay(new PayInfo(payType, orderInfo, delegate.getActivity(), new PayCallback() {
                    @Override
                    public void onPaySuccess(String payId) {
                        callBack("pay", 0, payId);
                    }

                    @Override
                    public void onPayFailed(String payId, int code, String error) {
                        callBack("pay", 1, error);
                    }

                    // A raw payment result is reported as success, code 0, with that result as the
                    // value instead of a pay id.
                    @Override
                    public void onPayResult(String payId, String payResult) {
                        callBack("pay", 0, payResult);
                    }

                    @Override
                    public void onPayCancel(String message) {
                        // Cancel gets its own code 2 so the page can tell it from failure, code 1.
                        callBack("pay", 2, message);
                    }
                }));
            }
        });
    }

    /**
     * 把结果交给页面：cctClientCallBack(method, code, value)，页面没有定义时忽略。
     */
    public void callBack(String method, int code, String value) {
        // Each text argument goes through JSON.toJSONString, which quotes and escapes it, so a
        // value like a "b" becomes the literal "a \"b\"" and cannot break the script; the typeof
        // test skips the call instead of raising an error when the page defines no
        // cctClientCallBack.
        final String script = "javascript:if(typeof cctClientCallBack==\"function\"){cctClientCallBack("
                + JSON.toJSONString(method == null ? "" : method) + "," + code + ","
                + JSON.toJSONString(value == null ? "" : value) + ");}";
        LogUtils.debug(TAG, script);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The WebView can already be gone when the result arrives, in which case the
                // result is dropped.
                if (delegate.getWebView() != null) {
                    delegate.loadUrlOrScript(script, true);
                }
            }
        });
    }
}
