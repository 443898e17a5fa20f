/*
 * Downloads a video from the URL in an intent's "downloadUrl" extra into the app video directory,
 * then adds the saved file to the system media library and shows a toast. onCreate injects the
 * ApiClient before anything else. onHandleIntent builds a timestamp-named .mp4 target and a
 * listener, and hands both to VideoDownloader. startDownload returns once it has subscribed, so
 * the transfer and the listener callbacks run on RxJava threads after onHandleIntent has returned.
 * On success the listener passes the file to scanSavedVideos, which is public and static so other
 * callers can scan their own files.
 */
package com.priletor.imgroupchat.http.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.utils.FileUtil;
import com.priletor.microshop.utils.MediaScanHelper;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import dagger.android.AndroidInjection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IMDownloadVideoService extends IntentService {

    /**
     * Package-private so IMDownloadVideoServiceInjector can assign it; it stays null until
     * injection runs in onCreate.
     */
    ApiClient httpClient;

    private final String logTag = "IMDownloadServiceSubcomponent";

    public IMDownloadVideoService() {
        super("IMDownloadServiceSubcomponent");
    }

    @Override
    public void onCreate() {
        // Injection must come before super.onCreate and before any intent is handled, because
        // onHandleIntent passes httpClient straight to VideoDownloader.
        AndroidInjection.inject(this);
        super.onCreate();

        LogUtils.info(logTag, "onCreate " + this);
    }

    @Override
    protected void onHandleIntent(@Nullable final Intent intent) {

        LogUtils.info(logTag, "onHandleIntent intent = " + intent);

        // A null intent or a blank URL ends the work before a target file is chosen or any
        // callback fires.
        if (intent == null || StringUtils.isBlank(intent.getStringExtra("downloadUrl"))) {
            return;
        }

        LogUtils.info(logTag, "url = " + intent.getStringExtra("downloadUrl"));

        // The millisecond timestamp gives each download its own name, so downloads started in
        // different milliseconds never write to the same file.
        final File target = new File(FileUtil.getVideoDir(this), System.currentTimeMillis() + ".mp4");
        final VideoDownloader.DownloadListener downLoadListener = new VideoDownloader.DownloadListener() {
            // Runs on the main thread, because VideoDownloader observes completion there, so the
            // Toast can be shown directly.
            @Override public void onSuccess(String url) {
                LogUtils.info(logTag, "onSuccess:" + url + "  this= " + this);

                List<File> files = new ArrayList<>();
                files.add(target);
                scanSavedVideos(IMDownloadVideoService.this, files);

                Toast.makeText(getApplicationContext(), R.string.group_im_save_video_success, Toast.LENGTH_SHORT).show();
            }

            @Override public void onFailure(String url, String msg) {
                LogUtils.error(logTag, "onFailed:" + url + "   " + msg);

                Toast.makeText(getApplicationContext(), R.string.group_im_save_video_fail, Toast.LENGTH_SHORT).show();

            }

            @Override public void onDownloading(String url, long downloadSize, long totalSize, String percent) {
                LogUtils.info(logTag, "onDownloading:" + url + "   " + percent + "   " + totalSize + "   " + downloadSize);

            }

            @Override public void onDownloadStart(String url) {

                LogUtils.info(logTag, "onDownloadStart:" + url);

            }
        };

        new VideoDownloader(httpClient, target, downLoadListener).startDownload(intent.getStringExtra("downloadUrl"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.info(logTag, "onDestroy ");
    }

    /**
     * Created once with the application context and reused by every later scan, so it keeps no
     * reference to a service or activity.
     */
    private static MediaScanHelper mediaScanner;

    /**
     * 扫描视频文件，将其添加到系统媒体库中
     * @param context 上下文
     * @param files 需要扫描添加到系统媒体库，即系统相册中的视频文件列表
     */
    public static void scanSavedVideos(Context context, List<File> files) {

        // Without a context or any files, nothing is scanned or broadcast.
        if (context == null || CollectionUtils.isEmpty(files)) {
            return;
        }

        String[] paths = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            paths[i] = files.get(i).getAbsolutePath();
        }

        if (mediaScanner == null) {
            mediaScanner = new MediaScanHelper(context.getApplicationContext());
        }

        // All paths are passed together with a single MIME type, looked up from the mp4 extension.
        mediaScanner.scanFiles(paths, new String[] {MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")});

        for (File file : files) {
            // Besides the helper's scan, each file is also announced with its own scan-file
            // broadcast.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            context.sendBroadcast(scanIntent);
        }
    }
}
