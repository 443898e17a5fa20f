/*
 * Handles DownloadManager broadcasts for the receiver that DownloadRequestBuilder registers. On
 * completion it reads the download's status, calls the registered DownloadListener2 with success
 * or failure, and then removes that listener from DownloadCallbackRegistry, so each listener gets
 * at most one final call. Paused, pending and unknown states only log. A notification click opens
 * the system downloads list.
 */
package com.calravo.chuchutui.download.sdm;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DownloadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (context == null || intent == null) {
            return;
        }

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // 通过download提供的id，使用query方法查询下载结果
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            Log.d("DownloadManager", "receive download broadcastReceiver. downloadId:" + downloadApkId);

            // -1 is the getLongExtra default, which means the broadcast carried no download id.
            if (downloadApkId == -1) {
                return;
            }

            // A fresh builder is created only for its query helpers; setContext supplies the
            // context they need for getSystemService.
            DownloadRequestBuilder manager = DownloadRequestBuilder.create().setContext(context);
            // The status comes from queryProgress. When no row matches the id, it returns 0, which
            // the branch below reports as a cancel.
            int status = manager.getStatus(downloadApkId);

            long id = downloadApkId;
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Log.d("DownloadManager", "download success.");

                // The listener is removed after its final call. Once it is gone, the progress
                // observer finds no callback and unregisters itself on its next change.
                if (DownloadCallbackRegistry.getInstance().getCallback(id) != null) {
                    DownloadCallbackRegistry.getInstance().getCallback(id).onSuccess(id);
                    DownloadCallbackRegistry.getInstance().unregisterCallback(id);
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                // The reason is read from the COLUMN_REASON column of the same download row.
                String reason = manager.getReason(downloadApkId);
                Log.d("DownloadManager", "download failed.");
                if (DownloadCallbackRegistry.getInstance().getCallback(id) != null) {
                    DownloadCallbackRegistry.getInstance().getCallback(id).onFailure(id, reason);
                    DownloadCallbackRegistry.getInstance().unregisterCallback(id);
                }
            } else if (status == DownloadManager.STATUS_PAUSED) {
                Log.d("DownloadManager", "download paused.");
            } else if (status == DownloadManager.STATUS_PENDING) {
                Log.d("DownloadManager", "download pending.");
            } else if (status == 0) {
                Log.d("DownloadManager", "download cancel.");
                if (DownloadCallbackRegistry.getInstance().getCallback(id) != null) {
                    DownloadCallbackRegistry.getInstance().getCallback(id).onFailure(id, "user cancel.");
                    DownloadCallbackRegistry.getInstance().unregisterCallback(id);
                }
            } else {
                Log.d("DownloadManager", "unknown error.");

            }

        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            // 点击通知栏打开下载列表
            Log.d("DownloadManager", "download notification clicked.");

            Intent temp = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // Starting an activity from a receiver's non-Activity context requires
            // FLAG_ACTIVITY_NEW_TASK.
            temp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(temp);
        }
    }
}
