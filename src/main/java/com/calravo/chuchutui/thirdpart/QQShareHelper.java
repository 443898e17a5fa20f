/*
 * Shares a web link or a downloaded image to QQ friends, and a link to Qzone, through the Tencent
 * SDK client; it can also fetch the signed-in user's simple profile. The constructor creates the
 * client and keeps one share entity, and share() branches on the entity's type. Type 0 checks
 * connectivity and sends a web-page request. Type 1 first downloads the image on a background
 * task, then sends the local file path. Each SDK result arrives at a ShareUiListener tagged with
 * the share kind, which shows a toast, calls one of the two empty public success methods and posts
 * a JSParams event on the EventBus. The LOGIN callback stores openId, which the user-info listener
 * later copies into a QQUserInfo.
 */
package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.domain.QQUserInfo;
import com.calravo.chuchutui.domain.TencentShareEntity;
import com.calravo.chuchutui.utils.AccountConstants;
import com.calravo.chuchutui.utils.FileUtils;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将图片、文字、链接分享到QQ和QQ空间
 */
public class QQShareHelper {

    /**
     * Context for toasts, string resources and every SDK call; it is also passed to
     * Tencent.createInstance.
     */
    private Activity activity;

    private AccountConstants.AuthType authType;

    /**
     * Created once in initTencent and reused for sharing, the session checks and the user-info
     * request.
     */
    private Tencent tencentClient;

    private TencentShareEntity shareEntity;

    /**
     * Empty until a LOGIN-tagged ShareUiListener parses "openid" from its response; handleUserInfo
     * reads it from here, so the login callback must run before the profile arrives.
     */
    private String openId = "";

    /**
     * activity is assigned before initTencent because createInstance takes it.
     */
    public QQShareHelper(Activity activity, TencentShareEntity entity) {
        this.activity = activity;
        initTencent();
        shareEntity = entity;

        // A null entity is replaced by a default built from the activity, so the share methods can
        // read shareEntity without null checks.
        if (shareEntity == null) {
            shareEntity = new TencentShareEntity(activity);
        }
    }

    /**
     * 初始化腾讯分享
     **/
    private void initTencent() {
        // The null guard keeps a single client per helper even if initTencent is called again.
        if (tencentClient == null) {
            tencentClient = Tencent.createInstance(getAppId(), activity);
        }
    }

    private String getAppId() {
        return ThirdPartConfig.getQqAppId();
    }

    /**
     * QQ好友分享
     *
     **/
    public void share() {
        // Any type other than 0 or 1 does nothing. Type 1 skips the connectivity check; a failed
        // download is reported by onImageDownloaded instead.
        if (shareEntity.getType() == 0) {
            shareWhenOnline(shareEntity);
        } else if (shareEntity.getType() == 1) {
            shareImageFromUrl(shareEntity.getImgUrl());
        }
    }

    /**
     * 当网络连通的时候，分享QQ好友
     * @param shareEntity
     */
    private void shareWhenOnline(TencentShareEntity shareEntity) {
        // When offline only a toast is shown; no listener runs, so no JSParams event is posted.
        if (NetworkUtils.isNetworkConnected(activity)) {
            shareToQQ(shareEntity);
        } else {
            ToastUtils.showShort(activity, "网络无连接");
        }
    }

    private void shareToQQ(TencentShareEntity shareEntity) {
        Bundle params = new Bundle();
        // For type 0 imageUrl is sent as a remote address. For type 1 the entity's image URL must
        // already be a local file path here, because it goes out as imageLocalUrl;
        // onImageDownloaded swaps it in before calling.
        if (shareEntity.getType() == 0) {//网页
            params.putInt("req_type", 1);
            params.putString("imageUrl", shareEntity.getImgUrl());
        } else if (shareEntity.getType() == 1) {//图片
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareEntity.getImgUrl());
        }

        params.putString("title", shareEntity.getTitle());
        params.putString("summary", shareEntity.getSummary());
        params.putString("targetUrl", shareEntity.getTargetUrl());
        params.putString("appName",
                activity.getResources().getString(R.string.app_name));

        // The SHARE_TYPE_QQ tag makes the listener report success and failure under the method
        // name "shareToQQFriends".
        tencentClient.shareToQQ(activity, params, new ShareUiListener(ShareUiListener.SHARE_TYPE_QQ));

    }

    /**
     *
     * 先下载图片，再分享
     * @param urlStr_image
     */
    private void shareImageFromUrl(String urlStr_image) {
        // AsyncTask.execute must be called from the UI thread; the download runs in doInBackground
        // and the share resumes in onPostExecute on the UI thread.
        new ShareImageTask().execute(urlStr_image);
    }

    private class ShareImageTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ToastUtils.showShort(activity, "正在获取分享图片");
        }

        @Override
        protected String doInBackground(String... urls) {
            return downloadImage(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            onImageDownloaded(result);
        }

        /**
         * Only urls[0] is read. Every download writes the same qqshare.jpg at the external storage
         * root, so each share overwrites the last image. Any URL or IO error returns null.
         */
        protected String downloadImage(String... urls) {
            String urlStr_image = urls[0];
            File image = new File(Environment.getExternalStorageDirectory(), "qqshare.jpg");

            try {
                FileUtils.writeStream(new URL(urlStr_image).openStream(), image.getAbsolutePath());
                return image.getAbsolutePath();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread from onPostExecute. A null path means the download failed, so only
         * a toast is shown and nothing is sent.
         */
        protected void onImageDownloaded(String absolutePath) {
            super.onPostExecute(absolutePath);
            if (absolutePath == null) {

                ToastUtils.showShort(activity, "图片无法获取，分享失败");
            } else {
                ToastUtils.showShort(activity, "正在调起分享");
                // Puts the local path on the shared entity for this share only, then restores the
                // remote URL so a later share() call downloads from it again.
                String remoteUrl = shareEntity.getImgUrl();
                shareEntity.setImgUrl(absolutePath);
                shareToQQ(shareEntity);
                shareEntity.setImgUrl(remoteUrl);
            }
        }

    }

    /******************************************分享到空间***********************************************/

    /**
     * QQ空间分享
     **/
    public void shareToQzone() {
        // Qzone sharing ignores the entity type and always builds a link share with the entity's
        // image URL.
        shareToQzoneWhenOnline(shareEntity);
    }

    private void shareToQzoneWhenOnline(TencentShareEntity shareEntity) {
        if (NetworkUtils.isNetworkConnected(activity)) {
            shareToQzoneNow(shareEntity);
        } else {
            ToastUtils.showLong(activity, "网络无连接");
        }
    }

    private void shareToQzoneNow(TencentShareEntity shareEntity) {
        Bundle params = new Bundle();
        // Qzone takes its images as a string list under imageUrl; only one entry, the entity's
        // current image URL, is added.
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getTitle());
        params.putString("summary", shareEntity.getSummary());
        params.putString("targetUrl", shareEntity.getTargetUrl());
        ArrayList<String> imgUrlList = new ArrayList<String>();

        imgUrlList.add(shareEntity.getImgUrl());
        params.putStringArrayList("imageUrl", imgUrlList);
        params.putInt("cflag", 1);

        tencentClient.shareToQzone(activity, params, new ShareUiListener(ShareUiListener.SHARE_TYPE_QZONE));
    }

    /**
     *
     * 判断是否已经登录
     * @return
     */
    private boolean isLoggedIn() {
        // Both checks must pass; a valid session with no open id counts as not logged in.
        return tencentClient.isSessionValid() && tencentClient.getOpenId() != null;
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo() {
        // When not logged in the call returns silently with no callback. reAuthEnabled is false
        // here, so a ret of 100030 in handleUserInfo does not trigger reAuth for this request.
        if (isLoggedIn()) {
            boolean reAuthEnabled = false;
            ShareUserInfoListener requestListener = new ShareUserInfoListener("get_simple_userinfo",
                    reAuthEnabled);
            Bundle params = new Bundle();
            if (tencentClient != null && tencentClient.isSessionValid()) {
                params.putString("access_token", tencentClient.getAccessToken());
                params.putString("oauth_consumer_key", tencentClient.getAppId());
                params.putString("openid", tencentClient.getOpenId());
                params.putString("format", "json");
            }

            if (tencentClient != null)
                tencentClient.requestAsync("user/get_simple_userinfo", params, "GET", requestListener,
                        null);
        }
    }

    /**
     *
     * QQ分享及登录回调类
     */
    private class ShareUiListener implements IUiListener {
        /**
         * Tags that choose the onComplete branch. A listener built with -1, as reAuth uses,
         * matches no case and only logs the response.
         */
        static final int SHARE_TYPE_QQ = 0;
        static final int SHARE_TYPE_QZONE = 1;
        static final int LOGIN = 3;
        static final int STORY = 2;

        private int shareType = -1;

        public ShareUiListener(int type) {
            this.shareType = type;
        }

        @Override
        public void onComplete(Object response) {
            // Every response is logged before the branch, whatever the tag.
            LogUtils.log("dev[TencentShare]", response.toString());

            switch (shareType) {
                case STORY:// 分享经历
                    LogUtils.log("dev[TencentShare]", "login complete and begin to story!");
                    break;

                case LOGIN:// 获取openId
                    // The LOGIN response is parsed as JSON with fastjson. A profile request
                    // follows only when authType is LOGIN_IN; any other auth type just keeps
                    // openId.
                    com.alibaba.fastjson.JSONObject jsonResponse =
                            com.alibaba.fastjson.JSONObject.parseObject(response.toString());
                    openId = jsonResponse.getString("openid");
                    LogUtils.log("openid", "qq open id:" + openId
                            + (authType == AccountConstants.AuthType.LOGIN_IN));

                    // 如果授权类型为是登录,则请求用户信息
                    if (authType == AccountConstants.AuthType.LOGIN_IN) {
                        requestUserInfo();
                    }

                    break;

                case SHARE_TYPE_QQ:// 分享QQ好友
                    LogUtils.log("dev[TencentShare]", "share to qq complete!");
                    // On success the user sees a toast, the empty success method runs, and the
                    // page receives code 0 through the JSParams event.
                    ToastUtils.showLong(activity, "分享成功");
                    onQQShareSuccess();
                    JSParams rspJsparams = new JSParams();
                    rspJsparams.setMethod("shareToQQFriends");
                    rspJsparams.setCode(0);
                    rspJsparams.setValue("分享成功。");
                    EventBus.getDefault().post(rspJsparams);
                    break;

                case SHARE_TYPE_QZONE:// 分享空间
                    ToastUtils.showLong(activity, "分享成功");
                    LogUtils.log("dev[TencentShare]", "share to qzone complete!");
                    onQzoneShareSuccess();
                    JSParams rspJsparams_zone = new JSParams();
                    rspJsparams_zone.setMethod("shareToQQZone");
                    rspJsparams_zone.setCode(0);
                    rspJsparams_zone.setValue("分享成功。");
                    EventBus.getDefault().post(rspJsparams_zone);
                    break;
            }
        }

        @Override
        public void onError(UiError e) {
            LogUtils.log("QQ", "onError----code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);

            // Reported with code 401 under the method of the share that failed. The page gets it
            // through the web view's JSParams subscriber.
            JSParams rspJsparams = new JSParams();
            // Any tag other than SHARE_TYPE_QQ, including LOGIN and -1, is reported under
            // "shareToQQZone".
            rspJsparams.setMethod(shareType == SHARE_TYPE_QQ ? "shareToQQFriends" : "shareToQQZone");
            rspJsparams.setCode(401);
            rspJsparams.setValue("分享失败");
            EventBus.getDefault().post(rspJsparams);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     *
     * qq好友分享成功回调
     */
    public void onQQShareSuccess() {

    }

    /**
     *
     * qqQzone分享成功回调
     */
    public void onQzoneShareSuccess() {

    }

    /**
     *
     * 请求用户信息回调类
     */
    private class ShareUserInfoListener implements IRequestListener {

        /**
         * Passed to reAuth when handleUserInfo asks for a new authorization.
         */
        private String scope = "all";
        private Boolean reAuthEnabled = false;

        public ShareUserInfoListener(String scope, boolean reAuthEnabled) {
            this.scope = scope;
            this.reAuthEnabled = reAuthEnabled;
        }

        @Override
        public void onComplete(JSONObject response) {
            LogUtils.log("onComplete:", response.toString());
            handleUserInfo(response);
        }

        @Override
        public void onIOException(IOException e) {
            LogUtils.log("IRequestListener.onIOException:", e.getMessage());
        }

        @Override
        public void onMalformedURLException(MalformedURLException e) {
            LogUtils.log("IRequestListener.onMalformedURLException", e.toString());
        }

        @Override
        public void onJSONException(JSONException e) {
            LogUtils.log("IRequestListener.onJSONException:", e.getMessage());
        }

        @Override
        public void onConnectTimeoutException(ConnectTimeoutException e) {
            LogUtils.log("IRequestListener.onConnectTimeoutException:", e.getMessage());
        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException e) {
            LogUtils.log("IRequestListener.SocketTimeoutException:", e.getMessage());
        }

        @Override
        public void onUnknowException(Exception e) {
            LogUtils.log("IRequestListener.onUnknowException:", e.getMessage());
        }

        @Override
        public void onHttpStatusException(HttpUtils.HttpStatusException e) {

        }

        @Override
        public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {

        }

        /**
         * A missing "ret" or profile field throws JSONException, which is caught below and logged
         * together with the raw response.
         */
        protected void handleUserInfo(JSONObject response) {
            try {
                int ret = response.getInt("ret");
                // ret 100030 triggers reAuth only when reAuthEnabled is true. reAuth is posted
                // through runOnUiThread so it runs on the UI thread. Any ret other than 100030 or
                // 0 is ignored.
                if (ret == 100030) {
                    if (reAuthEnabled) {
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                tencentClient.reAuth(activity, scope, new ShareUiListener(-1));
                            }
                        };
                        activity.runOnUiThread(r);
                    }

                } else if (ret == 0) {// 成功
                    ToastUtils.showLong(activity, "正在使用qq登录");
                    String nick = response.getString("nickname");
                    // The nickname is saved to preferences under "nick" before the other fields
                    // are read, so it is kept even if gender or the avatar field is missing.
                    PreferenceUtils.putString(activity, "nick", nick);
                    final String sex = response.getString("gender");
                    final String headImg = response.getString("figureurl_qq_1");

                    QQUserInfo qqUserInfo = new QQUserInfo();
                    qqUserInfo.setGender(sex);
                    qqUserInfo.setNickname(nick);
                    qqUserInfo.setFigureurl_2(headImg);
                    // openId comes from the earlier LOGIN callback; it stays empty if that
                    // callback never ran on this helper.
                    qqUserInfo.setOpenid(openId);

                }
            } catch (JSONException e) {
                LogUtils.log(e.getMessage());
                Log.e("devtest", response.toString());
            }
        }

    }
}
