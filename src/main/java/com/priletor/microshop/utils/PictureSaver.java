/*
 * Downloads pictures into a "picshare" subdirectory under the storage root and reports the outcome
 * through callbacks. It also asks the media library to index saved files. downloadAndShare calls
 * onSaveStart, then runs the download. On success it calls onSuccess and onResult, and when
 * isFromOneKey is false it also calls onPictureSaved and the PermissionCallback. On error it calls
 * onFailure. notifyMediaScanner scans the files through one shared MediaScanHelper and also sends
 * one scan broadcast per file.
 */
package com.priletor.microshop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.priletor.basebusiness.location.PermissionCallback;
import com.priletor.core.network.client.ApiClient;
import com.calravo.core.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class PictureSaver {
    /**
     * Created on first use from the application context and reused by every later call, so all
     * scans share its state.
     */
    private static MediaScanHelper mediaScanner;

    /**
     * activity must not be null, since its application context is read at once. callback may be
     * null. permissionCallback is dereferenced whenever isFromOneKey is false. Results arrive on
     * the main thread.
     */
    public static void downloadAndShare(final List<String> urls, final Activity activity, ApiClient client, PermissionCallback permissionCallback,
                                        final int requestCode, final boolean isFromOneKey, final PictureSaveCallback callback, final String title) {
        MultiPictureDownloader downloader = new MultiPictureDownloader(client);
        if (callback != null) {
            callback.onSaveStart();
        }
        downloader.downloadAll(urls, StorageUtils.getRootDir(activity.getApplicationContext()), "picshare")
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        handleSaved(files);
                    }

                    public void handleSaved(List<File> files) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(files);
                            callback.onResult(isFromOneKey, requestCode);
                        }
                        // The share path, which calls onPictureSaved and hands the files and urls
                        // to the PermissionCallback, runs only when the call did not come from one
                        // key.
                        if (!isFromOneKey) {
                            if (callback != null) {
                                callback.onPictureSaved(requestCode);
                            }
                            permissionCallback.onResult(activity, requestCode, title, files, urls);
                        }

                        LogUtils.error("xixihaha", files.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // Any failure ends here: an empty URL list, a failed HTTP status, a missing
                    // content type, or a write error.
                    public void handleError(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFailure();
                        }
                        LogUtils.error("xixihaha", throwable.getMessage());
                    }
                });
    }

    /**
     * 手动调用媒体库扫描service来扫描各种uri
     */

    public static void notifyMediaScanner(Context context, List<File> files) {
        // A null context or a null list returns before anything is scanned or broadcast.
        if (context == null) {
            return;
        }
        if (files == null) {
            return;
        }

        int size = files.size();

        String[] paths = new String[size];
        for (int i = 0; i < size; ++i) {
            paths[i] = files.get(i).getAbsolutePath();
        }
        if (null == mediaScanner) {
            mediaScanner = new MediaScanHelper(context.getApplicationContext());
        }
        // Every path is paired with all five types, so 3 files lead to 15 scan requests on the
        // helper.
        mediaScanner.scanFiles(// paths
                paths, // mimeTypes
                new String[]{MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension("png"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                "jpg"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                "jpeg"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                "webp"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                "gif")});
        // Each file is also announced separately through a media-scan broadcast, independent of
        // the helper's connection.
        for (File file : files) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        }
    }

    /**
     * In downloadAndShare, onSaveStart comes first; then, on success, onSuccess, onResult and,
     * when isFromOneKey is false, onPictureSaved; or, on error, onFailure alone.
     */
    public interface PictureSaveCallback {
        void onSaveStart();

        void onSuccess(List<File> fileList);

        void onResult(boolean isFromOneKey, int requestCode);

        void onFailure();

        void onPictureSaved(int requestCode);
    }

}
