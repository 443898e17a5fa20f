/*
 * Sends web pages, images and mini-program cards to WeChat through its open SDK. share,
 * shareToTimeline and shareToSession store the scene (1 timeline, 2 session) and the ShareData in
 * fields. They then either send at once or download the image on a background task, whose path
 * becomes the data's local image before sendToWeChat runs. sendToWeChat branches on type: 0 builds
 * a web page, 1 an image, and any other type a mini program. Each message carries a thumbnail that
 * buildThumbnail scales to 450×450 and compresses toward 32 KB. Because the scene and data live in
 * fields, a new share started before a download finishes changes what that download sends.
 */
package com.calravo.chuchutui.thirdpart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.utils.FileUtils;
import com.calravo.chuchutui.widget.CountdownDialog;
import com.calravo.core.utils.app.AppUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.calravo.core.utils.storage.BitmapUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 微信分享工具类
 */
public class WeChatShareHelper {

    private final int dialogDelayMs = 150;

    /**
     * 分享场景类型
     **/
    private int sceneType = -1;

    /**
     * Used for toasts, resources, the install check and creating the WeChat API; the toast paths
     * check it for null first.
     */
    private Context context;

    /**
     * Created lazily by shareToTimeline only and reused afterwards. shareAfterDelay reads its
     * remaining time and sendToWeChat dismisses it.
     */
    private CountdownDialog countdownDialog;

    /**
     * The data from the latest share entry point; onImageFetched writes the downloaded path into
     * this object rather than into the one it started with.
     */
    private ShareData shareData;

    private final int timerDelayMs = 1000;

    public WeChatShareHelper(Context context) {
        this.context = context;
    }

    /**
     * 根据分享场景类型分发分享
     *
     * @param shareData 分享所需信息
     */
    public void share(ShareData shareData) {
        // Null data is ignored. A scene other than 1 or 2 is still stored in sceneType but nothing
        // is sent.
        if (shareData != null) {
            sceneType = shareData.getShareSceneType();

            // Scene 1 shares to the timeline and scene 2 to a chat session. toWxScene maps these to
            // the WeChat scene values 1 and 0.
            if (sceneType == 1) {
                shareToTimeline(shareData);
            } else if (sceneType == 2) {
                shareToSession(shareData);
            }
        }
    }

    /**
     * 按场景类型1分享到微信
     *
     * @param shareData
     */
    public void shareToTimeline(ShareData shareData) {
        if (shareData == null) {
            return;
        }
        // The scene is stored before any download so that toWxScene sees it when the deferred send
        // finally runs.
        sceneType = 1;
        this.shareData = shareData;
        if (NetworkUtils.isNetworkConnected(context)) {

            // The dialog counts down 2000 ms. Only the type 0 no-image path waits for it through
            // shareAfterDelay; the download paths send as soon as the image arrives.
            if (context != null && shareData.isShowTextDialoag()) {
                if (countdownDialog == null) {
                    countdownDialog = new CountdownDialog(context);
                }
                countdownDialog.showCountdown(2000L);
            }
            // Type 0 without an image is sent after the delay and type 0 with an image downloads
            // first. Type 1 always downloads; other types do nothing here.
            if (shareData.getType() == 0) {
                if (StringUtils.isEmpty(shareData.getImgUrl())) {
                    shareAfterDelay(shareData);
                } else {
                    downloadImage(shareData.getImgUrl());
                }
            } else if (shareData.getType() == 1) {
                downloadImage(shareData.getImgUrl());
            }
        } else {
            if (context != null) {
                showToast(context.getResources().getString(R.string.toast_no_network));
            }
        }

    }

    private void showToast(String text) {
        // Posts the text to messageHandler, so callers on the Timer thread can still show a toast
        // on the handler's thread.
        if (messageHandler != null) {
            Message msg = Message.obtain();
            msg.obj = text;
            messageHandler.sendMessage(msg);
        }
    }

    private void shareAfterDelay(final ShareData shareData) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                sendToWeChat(shareData);

            }
        };
        Timer timer = new Timer();

        // When getRemainingTime returns 1700, sendToWeChat runs 1700 ms later on the Timer's own
        // thread; with no dialog or a negative value it runs at once. Each call starts a new
        // Timer.
        long delayMils = countdownDialog == null ? 0 : countdownDialog.getRemainingTime();
        // 没有倒计时弹窗或剩余时间为负时立即分享
        timer.schedule(timerTask, countdownDialog != null && delayMils >= 0 ? delayMils : 0);

    }

    /**
     * 按场景类型2分享到微信
     *
     */
    public void shareToSession(ShareData shareData) {
        if (shareData == null) {
            return;
        }
        // Session shares never show the countdown dialog, so shareAfterDelay uses the dialog only
        // if an earlier timeline share created it.
        sceneType = 2;
        this.shareData = shareData;
        if (NetworkUtils.isNetworkConnected(context)) {

            if (shareData.isShowTextDialoag()) {
            }
            if (shareData.getType() == 0) {

                if (StringUtils.isEmpty(shareData.getImgUrl())) {
                    shareAfterDelay(shareData);
                } else {
                    downloadImage(shareData.getImgUrl());
                }
            } else if (shareData.getType() == 1) {
                downloadImage(shareData.getImgUrl());
            }
        } else {
            if (context != null) {
                showToast(context.getResources().getString(R.string.toast_no_network));
            }
        }
    }

    /**
     * 判断是否安装了微信
     *
     * @return
     */
    private boolean isWeChatInstalled() {
        return AppUtils.isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 分类型设置微信分享id
     *
     * @param type
     * @return
     */
    private String buildTransaction(String type) {
        // Appends the millisecond clock to the prefix, for example "img" followed by the digits,
        // so consecutive requests get distinct transaction ids. A null prefix leaves only the
        // digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void downloadImage(String urlStr_image) {
        new WeChatImageTask().execute(urlStr_image);
    }

    private class WeChatImageTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            return fetchImage(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            onImageFetched(result);
        }

        protected String fetchImage(String... urls) {
            try {
                String urlStr_image = urls[0];
                // Every download overwrites the same wxshare.jpg in the app's external files
                // directory. Any exception yields null.
                File image = new File(FileUtils.getExternalFilesDirPath(AppApplication.getContext()), "wxshare.jpg");
                FileUtils.writeStream(new URL(urlStr_image).openStream(), image.getAbsolutePath());
                return image.getAbsolutePath();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the UI thread. On null only a toast is shown and nothing is sent.
         */
        protected void onImageFetched(String result) {
            super.onPostExecute(result);
            if (result == null) {

                Toast.makeText(context, "图片无法获取，分享失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "正在调起微信分享", Toast.LENGTH_SHORT).show();
                // The downloaded path goes into localImgUrl, which buildThumbnail decodes. The
                // type 1 image object reads it too.
                shareData.setLocalImgUrl(result);
                sendToWeChat(shareData);
            }
        }
    }

    /**
     * 发送分享内容到微信
     *
     * @param shareData
     */
    public void sendToWeChat(ShareData shareData) {
        if (shareData == null) {
            return;
        }
        // The network is checked again because this method is also reached directly, after a
        // delay, or after a download.
        if (NetworkUtils.isNetworkConnected(context)) {
            // 判断是否安装了微信
            if (isWeChatInstalled()) {
                if (shareData.getType() == 0) {//发送网页对象
                    String webpageUrl = shareData.getUrl();

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = webpageUrl;
                    // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareData.getTitle();
                    msg.description = shareData.getDes();
                    // May be null when no bitmap could be decoded; the message is still sent.
                    byte[] thumbData = buildThumbnail(shareData);
                    msg.thumbData = thumbData;//必须压缩成小于32kb的图片
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // toWxScene turns stored scene 1 into 1 and 2 into 0; any other stored value
                    // becomes -1.
                    req.scene = toWxScene(sceneType);
                    // 调用api接口，发送数据到微信

                    WXAPIFactory.createWXAPI(context, ThirdPartConfig.getWxAppId(), true).sendReq(req);
                } else if (shareData.getType() == 1) {
                    // 初始化WXImageObject和WXMediaMessage对象
                    String imagePath = shareData.getLocalImgUrl();
                    // The path comes from localImgUrl, which onImageFetched filled from the
                    // download.
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.imagePath = imagePath;
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // 设置缩略图
                    byte[] thumbData = buildThumbnail(shareData);
                    msg.thumbData = thumbData;//压缩过的图片
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = toWxScene(sceneType);
                    // 调用api接口，发送数据到微信

                    WXAPIFactory.createWXAPI(context, ThirdPartConfig.getWxAppId(), true).sendReq(req);
                } else {
                    // Any type other than 0 or 1 is sent as a mini program, which always uses
                    // scene 0.
                    sendMiniProgram(shareData);
                }
            } else {
                if (context != null) {
                    showToast(context.getResources().getString(R.string.wx_not_install));
                }
            }
        } else {
            if (context != null) {
                showToast(context.getResources().getString(R.string.toast_no_network));
            }
        }
        // 分享后关闭倒计时弹窗
        if (shareData.isShowTextDialoag()) {
            if (countdownDialog != null && countdownDialog.isShowingDialog()) {
                countdownDialog.dismissDialog();
            }
        }

    }

    /**
     * 压缩图片
     */
    public static byte[] compressThumbnail(Bitmap sourceBitmap) {
        // 缩略图大小限制为32kb
        int maxSize = 32;
        //压缩
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 while the output exceeds 32 KB. Integer division
        // lets up to 33791 bytes pass. For example, 80 KB at quality 100 and 50 KB at 90 are
        // rejected, and 30 KB at 80 is returned. The loop stops at quality 10 even if the result
        // is still larger.
        int quality = 100;
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.toByteArray().length / 1024 > maxSize && quality > 10) {
            output.reset();
            quality -= 10;
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        byte[] array = output.toByteArray();
        return array;
    }

    /**
     * 分享场景转微信的
     *
     * @param sceneType
     * @return
     */
    private int toWxScene(int sceneType) {
        // Values other than 1 and 2 return -1.
        if (sceneType == 1) {
            return 1;
        } else if (sceneType == 2) {
            return 0;
        }
        return -1;
    }

    private void sendMiniProgram(ShareData shareData) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType = 0;
        // The mini-program fields come straight from ShareData; the web page URL is included
        // alongside them.
        miniProgramObj.webpageUrl = shareData.getUrl(); // 兼容低版本的网页链接
        miniProgramObj.userName = shareData.getMinpId();// 小程序原始id
        miniProgramObj.path = shareData.getMinpPath();

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareData.getTitle();                    // 小程序消息title

        msg.description = shareData.getDes();               // 小程序消息desc
        byte[] thumbData = buildThumbnail(shareData);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Fixed at 0 regardless of sceneType.
        req.scene = 0;  // 会话

        WXAPIFactory.createWXAPI(context, ThirdPartConfig.getWxAppId(), true).sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param shareData
     */
    public void shareMiniProgram(ShareData shareData) {
        // Only type 2 acts. With an image URL it downloads first; onImageFetched then calls
        // sendToWeChat, whose final else branch reaches sendMiniProgram. Without an image URL it
        // sends directly with a file-less thumbnail.
        if (shareData == null) {
            return;
        }
        sceneType = 2;
        this.shareData = shareData;
        if (NetworkUtils.isNetworkConnected(context)) {
            // 判断是否安装了微信
            if (isWeChatInstalled()) {
                if (shareData.getType() == 2) {
                    if (StringUtils.isEmpty(shareData.getImgUrl())) {
                        sendMiniProgram(shareData);
                    } else {
                        downloadImage(shareData.getImgUrl());
                    }
                }
            } else {
                Toast.makeText(context, R.string.wx_not_install, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, R.string.toast_no_network, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The thumbnail source is chosen in order: the local file path, then a drawable id above 0,
     * then the launcher icon. It is scaled to a fixed 450×450 without keeping the aspect ratio.
     * Only the bitmap decoded from the file is recycled; drawable-derived bitmaps are left
     * untouched. The result is null when decoding fails.
     */
    private byte[] buildThumbnail(ShareData shareData) {
        Bitmap bitmap;
        if (StringUtils.isEmpty(shareData.getLocalImgUrl())) {
            if (shareData.getLocalDrawableId() <= 0) {
                bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.mipmap.ic_launcher));
            } else {
                bitmap = BitmapUtils.drawableToBitmap(context.getResources()
                        .getDrawable(shareData.getLocalDrawableId()));
            }
        } else {
            bitmap = BitmapFactory.decodeFile(shareData.getLocalImgUrl());
        }
        // 设置缩略图
        byte[] thumbData = null;
        if (bitmap != null) {

            int bitMapSize = 450;
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, bitMapSize, bitMapSize, true);
            thumbData = compressThumbnail(resizeBitmap);//必须压缩成小于32kb的图片
            if (bitmap != null && !StringUtils.isEmpty(shareData.getLocalImgUrl()))
                bitmap.recycle();
        }
        return thumbData;
    }

    /**
     * A Handler made with the no-argument constructor binds to the looper of the thread that
     * builds the helper. That thread must have a looper, and every toast from showToast appears on
     * it.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (WeChatShareHelper.this.context != null) {
                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
            }
        }

    };
}
