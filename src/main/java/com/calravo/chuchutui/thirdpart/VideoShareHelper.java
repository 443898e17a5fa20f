/*
 * Saves a video from a URL as an .mp4 file in the image save directory. If that file already
 * exists, it is used as it is; otherwise it is downloaded through a FileCallback while a loading
 * dialog is shown. The outcome goes to the VideoSaveCallback. When the share data's video
 * operation type equals 1, the saved file is also sent with ACTION_SEND to a fixed activity of an
 * external app. If that app is not installed, a message posted to messageHandler shows a toast
 * instead. The context, shareData, callback and the lazily created progressDialog are shared by
 * the save, download and share paths.
 */
package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.widget.LoadingDialog;
import com.priletor.core.network.okhttp.callback.FileCallback;
import com.priletor.core.network.okhttp.request.RequestClient;
import com.calravo.chuchutui.utils.ImageUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class VideoShareHelper {
    /**
     * Created on the first download start and then reused; it stays null when context is null, so
     * every use is null-checked.
     */
    LoadingDialog progressDialog;
    private Context context;

    private ShareData shareData;

    private VideoSaveCallback callback;

    public interface VideoSaveCallback {
        void onSaveSuccess();

        void onSaveFailed();
    }

    //会在后续判断下，是否满足视频可以直接分享的条件，如果可以则直接进行视频分享。
    public VideoShareHelper(Context context, ShareData shareData, VideoSaveCallback videoSaveCallback) {
        this.context = context;
        this.shareData = shareData;
        this.callback = videoSaveCallback;
    }

    /**
     * 检查视频是否已存在 如果存在直接回调 如果不存在则前去下载再保存
     */
    public void saveVideo(String url) {
        // An empty URL returns before any work, so neither onSaveSuccess nor onSaveFailed is
        // called.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The directory is created if missing so that the existence check below and the download
        // target in downloadVideo point at the same place.
        File localDir = new File(ImageUtils.getImageSavePath());
        if (!localDir.exists()) {
            localDir.mkdirs();
        }

        // Built from the same directory, safe-name and ".mp4" parts as the FileCallback target in
        // downloadVideo, so a finished download is found here next time and is not fetched again.
        File file = new File(localDir + "/" + ImageUtils.getSafeFileName(url) + ".mp4");
        if (file.exists()) {
            // On this cached path the share runs before onSaveSuccess, and no toast or media scan
            // happens; the download path does the reverse order.
            if (shareData != null && shareData.getVideoOperationType() == 1) {
                shareToWeChat(context, file);
            }
            if (callback != null) {
                callback.onSaveSuccess();
            }
        } else {
            downloadVideo(url);
        }
    }

    /**
     * 下载视频
     */
    public void downloadVideo(String url) {
        // The target directory and file name must stay in step with the path built in saveVideo.
        RequestClient.newRequest().url(url).build().execute(new FileCallback(ImageUtils.getImageSavePath(), ImageUtils.getSafeFileName(url) + ".mp4") {
            @Override
            public void onStart(Request request, int id) {
                super.onStart(request, id);
                if (context != null && progressDialog == null) {
                    progressDialog = new LoadingDialog(context);
                }
                if (progressDialog != null) {
                    progressDialog.showDialog(false, "正在保存视频...");
                }
            }

            @Override
            public void onResponse(File filePath, int i) {
                // A null file is handled like onError: the dialog is dismissed, a failure toast is
                // shown and onSaveFailed is called.
                if (filePath == null) {
                    if (progressDialog != null) {
                        progressDialog.dismissDialog();
                    }
                    ToastUtils.show((Activity) context, "下载失败, 请重试");
                    if (callback != null) {
                        callback.onSaveFailed();
                    }
                } else {
                    ToastUtils.show((Activity) context, "保存到相册成功");
                    ImageUtils.scanMediaFile(context, filePath);

                    if (progressDialog != null) {
                        progressDialog.dismissDialog();
                    }
                    if (callback != null) {
                        callback.onSaveSuccess();
                    }

                    //视频如果满足条件，在保存到本地的同时，调用微信分享的页面。
                    if (shareData != null && shareData.getVideoOperationType() == 1) {
                        shareToWeChat(context, filePath);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null) {
                    progressDialog.dismissDialog();
                }

                if (callback != null) {
                    callback.onSaveFailed();
                }
                ToastUtils.show((Activity) context, "下载失败, 请重试");
            }
        });
    }

    public void shareToWeChat(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        intent.setType("video/*");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));

        // The install check uses the helper's stored context, while the launch below uses the
        // context passed as a parameter.
        if (!ThirdPartConfig.isInstalled(getContext())) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "微信未安装";
            messageHandler.sendMessage(message);
        } else {
            // Naming an explicit class sends the intent straight to that activity instead of a
            // chooser.
            intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            context.startActivity(intent);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that creates this
     * helper. Only what == 1 is acted on, and its obj must be a CharSequence.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (context != null) {
                    Toast.makeText(context, (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
                }
            }
            super.handleMessage(msg);
        }
    };
}
