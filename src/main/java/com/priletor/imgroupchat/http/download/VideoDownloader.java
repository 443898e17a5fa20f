/*
 * Streams one HTTP response into a file and reports start, progress, failure and success through a
 * DownloadListener. startDownload requests the URL through IMApiService against
 * ServerConfig.baseUrl on an IO thread. A flatMap then writes the body to the target on another IO
 * subscription and emits a DownloadInfo after every chunk. Results switch back to the main thread,
 * where doOnNext, doOnError and doOnComplete call the listener. The Disposable from subscribe is
 * shared by the write step and by cancel, which disposes the chain and drops the listener.
 */
package com.priletor.imgroupchat.http.download;

import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.http.repository.ServerConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

/**
 * 简易下载器，支持下载进度监听
 */
public class VideoDownloader {

    private File targetFile;
    private ApiClient apiClient;
    private DownloadListener listener;

    /**
     * Assigned when subscribe returns; the write step checks it before writing, and cancel
     * disposes it.
     */
    private Disposable disposable;

    public VideoDownloader(ApiClient client, String target, DownloadListener listener) {
        this(client, new File(target), listener);
    }

    public VideoDownloader(ApiClient client, File target, DownloadListener listener) {
        this.apiClient = client;
        this.listener = listener;
        targetFile = target;
    }

    public void startDownload(final String url) {

        // Fires synchronously on the calling thread, before any network work starts.
        if (listener != null) listener.onDownloadStart(url);

        disposable = apiClient.createApi(ServerConfig.baseUrl, IMApiService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ResponseBody, ObservableSource<DownloadInfo>>() {
                    @Override public ObservableSource<DownloadInfo> apply(final ResponseBody body)
                            throws Exception {
                        return Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
                            @Override public void subscribe(ObservableEmitter<DownloadInfo> emitter)
                                    throws Exception {
                                // The body is written only while the chain is live, so a cancel
                                // before the response arrives skips the file write and emits
                                // nothing.
                                if (disposable != null && !disposable.isDisposed()) {
                                    writeResponseBody(url, emitter, body);
                                }
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {
                        if (listener != null) listener.onDownloading(url, downloadInfo.getDownloaded(), downloadInfo.getTotal(),
                                downloadInfo.getPercent());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The partial file is only marked for deletion when the VM exits, so it
                        // stays on disk for now; the listener receives the error message, or a
                        // default text if there is none.
                        if (targetFile != null) targetFile.deleteOnExit();
                        if (listener != null) listener.onFailure(url, throwable != null ? throwable.getMessage() : "download failed");
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                if (listener != null) listener.onSuccess(url);
            }
        }).subscribe(new Consumer<DownloadInfo>() {
            // Progress is already delivered through doOnNext, so the items need no handling here.
            @Override
            public void accept(DownloadInfo downloadInfo) throws Exception {
            }
        }, new Consumer<Throwable>() {
            // Supplying an error consumer keeps RxJava from treating the error as unhandled and
            // sending it to its global error handler.
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Already reported through doOnError.
            }
        });
    }

    /**
     * Writes the body to targetFile and drives the emitter: one onNext per chunk, reusing the same
     * DownloadInfo instance updated in place, then onComplete, or onError for any exception.
     */
    private void writeResponseBody(String url, ObservableEmitter<DownloadInfo> emitter, ResponseBody body) {
        try {
            //确保保存目录已经创建
            ensureParentDir();
            DownloadInfo info = new DownloadInfo();
            // contentLength is -1 when the response carries no length, and that value becomes the
            // total.
            info.setTotal(body.contentLength());
            info.setFileName(targetFile.getName());
            info.setUrl(url);
            info.setMimeType(body.contentType().type());

            // An existing file whose length already equals the content length counts as finished,
            // giving one full-progress item and completion without reading the body. A file of any
            // other length is rewritten from the start, because Okio.sink truncates it.
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            } else if (targetFile.length() == info.getTotal()) {
                //已经下载完成，直接回调成功
                info.setDownloaded(info.getTotal());
                emitter.onNext(info);
                emitter.onComplete();
                return;
            }
            Sink sink = Okio.sink(targetFile);
            BufferedSink bufferedSink = Okio.buffer(sink);
            // Reading straight into the sink's own buffer avoids an extra copy; emit() then pushes
            // the completed segments to the file.
            Buffer sinkBuffer = bufferedSink.buffer();
            BufferedSource bufferedSource = body.source();
            long bytesRead;
            long totalBytesRead = 0;

            // Each read takes at most 100 KiB, so a 1 MiB body (1024 KiB) needs at least 11 reads,
            // each producing one progress item.
            int BUFFER_SIZE = 100 * 1024;

            while ((bytesRead = bufferedSource.read(sinkBuffer, BUFFER_SIZE)) != -1) {
                bufferedSink.emit();
                totalBytesRead += bytesRead;
                info.setDownloaded(totalBytesRead);
                emitter.onNext(info);
            }
            bufferedSource.close();
            bufferedSink.flush();
            bufferedSink.close();
            sink.close();

            // Completion fires only after the file is flushed and closed, so onSuccess sees the
            // whole file.
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Creates any missing parent directories. The mkdirs result is not checked, so a failure shows
     * up later, when the file is created or opened.
     */
    private void ensureParentDir() throws IOException {
        File parentFile = targetFile.getParentFile();
        if (!parentFile.isDirectory()) {
            parentFile.mkdirs();
        }
    }

    /**
     * Mutable progress snapshot. As a non-static inner class, each instance holds a reference to
     * its VideoDownloader.
     */
    public class DownloadInfo {
        private String fileName;
        private String url;
        private String mimeType;
        private long downloaded;
        private long total;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public long getDownloaded() {
            return downloaded;
        }

        public void setDownloaded(long downloaded) {
            this.downloaded = downloaded;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        /**
         * Formats downloaded/total with the default locale's percent format and at least two
         * fraction digits. For example, 512 of 1024 bytes gives 0.5, shown as 50.00% in an English
         * locale, and a total of 0 yields 0.00%.
         */
        public String getPercent() {
            Double percent;
            if (total == 0) {
                percent = 0.0;
            } else {
                percent = downloaded * 1.0 / total;
            }
            NumberFormat format = NumberFormat.getPercentInstance();
            //保留两位小数
            format.setMinimumFractionDigits(2);
            return format.format(percent);
        }
    }

    public interface DownloadListener {
        /**
         * 下载进度回调
         *
         * @param url target url
         * @param downloadSize download size
         * @param totalSize target size
         * @param percent percent
         */
        void onDownloading(String url, long downloadSize, long totalSize, String percent);

        /**
         * 下载失败回调
         *
         * @param msg why failed
         */
        void onFailure(String url, String msg);

        /**
         * 下载成功回调
         */
        void onSuccess(String url);

        /**
         * 下载开始回调
         *
         * @param url target url
         */
        void onDownloadStart(String url);
    }

    /**
     * Disposes the chain if it is still running and clears the listener, so the doOn steps have
     * nobody left to call.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        listener = null;
    }

}
