/*
 * Configures one download for Android's DownloadManager, enqueues it and wires up reporting on it.
 * Callers chain setters after create and setContext, then call enqueue. enqueue builds a Request
 * unless one is passed in, submits it, and makes sure the shared DownloadBroadcastReceiver is
 * registered. When a listener is given, it also stores the listener in DownloadCallbackRegistry
 * and starts a ContentObserver that posts progress to the main thread. queryProgress, getStatus
 * and getReason read a download's row by id, and the receiver uses them to pick the final
 * callback.
 */
package com.calravo.chuchutui.download.sdm;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calravo.core.utils.log.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DownloadRequestBuilder {

    /**
     * This is always the application context, because setContext unwraps it. It is null until
     * setContext runs, and enqueue and the query helpers use it directly.
     */
    private Context context;

    private String url;

    private String fileName;

    private String title;

    private String description;// note description

    private int notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE;

    private String mimeType;

    /**
     * When this is still null at enqueue, it is filled with default headers and kept on the
     * builder.
     */
    private Map<String, String> headers;

    /**
     * /storage/emulated/0/Android/data/xx.package.name/files/downloads
     */
    private String subDirectory = "downloads";

    /**
     * Passed to the request only on API 16 and above, where setAllowedOverMetered exists.
     */
    private boolean allowedOverMetered = true;

    /**
     * When true, enqueue asks the media scanner to index the finished file; the default is false.
     */
    private boolean allowScanning;

    private Handler mainHandler;

    /**
     * Static, so all builders share it. It records which context already has the completion
     * receiver, which keeps one receiver per application context across many downloads.
     */
    private static Context receiverContext;

    private DownloadRequestBuilder() {

    }

    /**
     * Created lazily and bound to the main looper, so listener progress calls run on the UI
     * thread.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Each call returns an independent builder; the only state shared between builders is
     * receiverContext.
     */
    public static DownloadRequestBuilder create() {
        DownloadRequestBuilder instance = new DownloadRequestBuilder();
        return instance;
    }

    public DownloadRequestBuilder setContext(Context context) {
        // Unwrapping avoids holding an Activity. It also makes every builder resolve to the same
        // application object, so the reference check in registerCompletionReceiver matches.
        this.context = context.getApplicationContext();
        return this;
    }

    public DownloadRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequestBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequestBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public DownloadRequestBuilder setNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
        return this;
    }

    public DownloadRequestBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public DownloadRequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public DownloadManager getDownloadManager() {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager;
    }

    /**
     * 初始化下载任务
     *
     * @param downloadListener
     * @return id
     */
    public long enqueue(DownloadCallbackRegistry.DownloadListener2 downloadListener) {
        return enqueue(downloadListener, null);
    }

    /**
     * 初始化下载任务
     *
     * @param downloadListener
     * @return id
     */
    public long enqueue(DownloadCallbackRegistry.DownloadListener2 downloadListener, DownloadManager.Request request) {
        // When a prepared request is passed in, the url, file name, title, description and MIME
        // settings of this builder are not applied to it.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (request == null) {
            request = new DownloadManager.Request(Uri.parse(url));//必须 下载地址

            if (TextUtils.isEmpty(fileName)) {
                // The name is derived from the last path segment and stored back on the builder.
                // For example, ".../files/app.apk" gives "app.apk", while a url ending in "/"
                // gives "".
                fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            }

            if (!fileName.contains(File.separator)) {
                request.setDestinationInExternalFilesDir(context// 目标目录
                        , subDirectory// 子目录，可选
                        , fileName);// 文件名，可选，默认会使用url的文件名
            } else {// 可自定义绝对路径

                request.setDestinationUri(Uri.fromFile(new File(fileName)));
            }

            if (!TextUtils.isEmpty(title)) {
                request.setTitle(title);
            }

            if (!TextUtils.isEmpty(description)) {
                request.setDescription(description);
            }

            //hide all download notifications 不需要系统中显示下载进度
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

            request.setMimeType(mimeType);

        }

        //只允许 MOBILE 和 WIFI 网络下下载
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        // Roaming is turned off. The network-type limit above and the metered, header and scanning
        // steps below also apply to a request passed in by the caller.
        request.setAllowedOverRoaming(false);

        // Android 4.1+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            request.setAllowedOverMetered(allowedOverMetered);
        }

        // Defaults are used only when no headers were set. Because they are stored in the field, a
        // second enqueue on the same builder reuses them.
        if (headers == null) {
            headers = new HashMap<>();
            headers.put("Content-Range", "bytes 0-");
            headers.put("Accept-Encoding", "gzip");
        }

        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Entries whose key is null or empty are skipped rather than added as headers.
            if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                request.addRequestHeader(entry.getKey(), entry.getValue());
            }
        }

        if (allowScanning) {
            request.allowScanningByMediaScanner();
        }

        // The returned id is the key used in the registry, the observer and the receiver.
        long id = downloadManager.enqueue(request);

        // A single shared receiver is registered on the first enqueue and handles every broadcast.
        registerCompletionReceiver();

        // The listener is registered before the observer starts, so the first change event already
        // finds it. Without a listener, no observer is started and the receiver finds no callback.
        if (downloadListener != null) {
            DownloadCallbackRegistry.getInstance().registerCallback(id, downloadListener);

            registerProgressObserver(id);
        }

        return id;
    }

    /**
     * The observer watches every row under my_downloads, with descendants included, so it fires
     * for any of this app's downloads and re-queries only this id. With a null Handler, onChange
     * runs on the notifying thread, which is why progress is posted to the main handler.
     */
    private void registerProgressObserver(final long id) {
        final ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {

            /**
             * content://downloads/my_downloads/23
             *
             content://downloads/my_downloads

             content://downloads/
             content://downloads/all_downloads
             content://downloads/all_downloads/99
             content://downloads/public_downloads
             content://downloads/public_downloads/99
             content://downloads/my_downloads
             content://downloads/my_downloads/99
             */
            // 注册
            contentResolver.registerContentObserver(
                    Uri.parse("content://downloads/my_downloads")
                    , true// 如果为true就表示能匹配所有这个path的子路径
                    , new ContentObserver(null) {

                        /**
                         *
                         * @param selfChange 标识观察到的Uri是否是通知改变的Uri
                         */
                        @Override
                        public void onChange(boolean selfChange) {
                            super.onChange(selfChange);

                            LogUtils.info("downlod-progressbefore");

                            // Once the registry has no callback for this id, after the receiver's
                            // final call or an explicit unregister, the observer removes itself on
                            // the next change it sees.
                            if (DownloadCallbackRegistry.getInstance().getCallback(id) == null) {
                                contentResolver.unregisterContentObserver(this);
                                return;
                            } else {
                                LogUtils.info("downlod-progress!= null");

                                final int[] is = queryProgress(id);

                                // Byte counts of -1 mean no row matched, or the total size is
                                // still unknown because DownloadManager reports -1 for it. Such
                                // events are dropped.
                                if (is[0] == -1 || is[1] == -1 || is[2] == -1
                                        || DownloadCallbackRegistry.getInstance().getCallback(id) == null) {
                                    return;
                                }

                                // The callback is looked up again inside run because it may be
                                // unregistered between posting and running.
                                getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DownloadCallbackRegistry.DownloadListener2 callback =
                                                DownloadCallbackRegistry.getInstance().getCallback(id);

                                        // For example, 2,500,000 of 10,000,000 bytes gives 25. The
                                        // multiply is done in long so that bytes times 100 cannot
                                        // overflow int.
                                        if (callback != null) {
                                            // Percentage of the total; 0 while the total size is unknown.
                                            callback.onProgress(id, is[0], is[1], is[1] > 0 ? (int) (is[0] * 100L / is[1]) : 0);
                                        }
                                    }
                                });

                            }

                        }

                        // On API 16 and above the system calls this overload. super forwards to
                        // onChange(boolean), so the progress logic above still runs.
                        @Override
                        public void onChange(boolean selfChange, Uri uri) {
                            super.onChange(selfChange, uri);
                        }
                    });
        }

    }

    /**
     * The class-level lock stops concurrent enqueue calls from registering twice. The check
     * compares references, so a second call with the same application context returns early. The
     * receiver stays registered for the life of that context.
     */
    private void registerCompletionReceiver() {
        synchronized (DownloadRequestBuilder.class) {
            if (receiverContext == context) {
                return;
            }
            //register download success broadcast
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            // Only one receiver instance is registered per application context.
            receiverContext = context;
            context.registerReceiver(new DownloadBroadcastReceiver(), intentFilter);
        }
    }

    /**
     * 查询id下载目前在byte
     * @param id
     * @return int[] 0.byte已下载 1.总byte 2.下载状态{@link DownloadManager#STATUS_FAILED}
     */
    public int[] queryProgress(final long id) {

        // The defaults -1 mean no row was found. Status 0 matches no DownloadManager constant, and
        // the receiver treats it as a cancel.
        int[] bytesAndStatus = new int[] { -1, -1, 0 };

        DownloadManager.Query query = new DownloadManager.Query();

        query.setFilterById(id);

        if (query != null) {


            DownloadManager mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = null;
            try {
                c = mDownloadManager.query(query);
                if (c != null && c.moveToFirst()) {
                    bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Index 2 holds a DownloadManager STATUS_* value once a row is found.
                    bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }

            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }


        return bytesAndStatus;
    }

    /**
     * 查询下载状态
     *
     * @param id
     * @return
     */
    public int getStatus(long id) {
        int[] bytesAndStatus = queryProgress(id);

        // Returns 0 when the id has no row, for example after the download was removed.
        return bytesAndStatus[2];


    }

    /**
     * 查询失败原因
     *
     * @param id
     * @return
     */
    public String getReason(long id) {
        // Returns "" when the service or the row is missing.
        DownloadManager mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (mDownloadManager == null) {
            return "";
        }

        DownloadManager.Query query = new DownloadManager.Query();

        if (query == null) {
            return "";
        }

        query.setFilterById(id);

        Cursor c = mDownloadManager.query(query);

        if (c == null) {
            return "";
        }

        String status = "";
        try {
            if (c.moveToFirst()) {
                // COLUMN_REASON is stored as an integer code, and getString returns it as text.
                return c.getString(c
                        .getColumnIndex(DownloadManager.COLUMN_REASON));
            }

        } finally {

            if (c != null) {
                c.close();
            }
        }

        // This is reached only when the cursor has no row, so the result is "".
        return status;
    }
}
