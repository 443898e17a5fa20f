/*
 * Runs one download as an RxJava chain. onStart fires on the calling thread, while the request and
 * the file writing run on the io scheduler. Each chunk written emits a {total, read} pair, which
 * is turned into progress on the main thread. The held Disposable is what cancel() breaks, and
 * cancel() also nulls the callback field so that results already queued for the main thread are
 * dropped.
 */
package com.priletor.imgroupchat.http.download;

import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.http.repository.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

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
import okhttp3.ResponseBody;

/**
 * Downloads one URL into a target file through IMApiService.download, reporting start, progress (as
 * a percentage text) and the end on the main thread. A failed download leaves no partial file.
 */
public class FileDownloader {

    /** Results of one download. */
    public interface DownloadCallback {
        void onStart(String url);

        void onProgress(String url, long totalSize, long totalRead, String percent);

        void onSuccess(String url);

        void onFailure(String url, String reason);
    }

    /** A callback whose end of download can be taken as onSuccess or as onComplete. */
    public abstract static class DownloadListener implements DownloadCallback {
        @Override
        public void onSuccess(String url) {
            onComplete(url);
        }

        public void onComplete(String url) {
        }
    }

    private final ApiClient apiClient;
    private final File target;
    /**
     * Not final because cancel() clears it, which is why every use checks for null.
     */
    private DownloadCallback callback;
    /**
     * Set by download() and null before it, which cancel() allows for.
     */
    private Disposable disposable;

    public FileDownloader(ApiClient apiClient, String target, DownloadCallback callback) {
        this(apiClient, new File(target), callback);
    }

    public FileDownloader(ApiClient apiClient, File target, DownloadCallback callback) {
        this.apiClient = apiClient;
        this.target = target;
        this.callback = callback;
    }

    public void download(final String url) {
        if (callback != null) {
            callback.onStart(url);
        }
        // The service is built against ServerConfig.baseUrl, and the url given to download() is
        // what IMApiService.download receives.
        disposable = apiClient.createService(ServerConfig.baseUrl, IMApiService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody, ObservableSource<long[]>>() {
                    @Override
                    public ObservableSource<long[]> apply(final ResponseBody body) {
                        return Observable.create(new ObservableOnSubscribe<long[]>() {
                            @Override
                            public void subscribe(ObservableEmitter<long[]> emitter) throws Exception {
                                write(body, emitter);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<long[]>() {
                    @Override
                    public void accept(long[] progress) {
                        if (callback != null) {
                            // progress[0] is the content length and progress[1] the bytes written
                            // so far, so 200 total and 50 read give 50*100/200 = "25%". When the
                            // length is -1 (unknown) or zero, the percent text is empty.
                            String percent = progress[0] > 0
                                    ? String.format(Locale.US, "%d%%", progress[1] * 100 / progress[0]) : "";
                            callback.onProgress(url, progress[0], progress[1], percent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error from either the request or the write ends up here, and the
                        // target file is removed before the callback runs.
                        target.delete();
                        if (callback != null) {
                            // A Throwable without a message is reported with the fixed fallback
                            // text instead.
                            callback.onFailure(url, throwable.getMessage() != null ? throwable.getMessage() : "download failed");
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(url);
                        }
                    }
                });
    }

    /**
     * Creates missing parent folders, then copies the body in 64 KB chunks and emits after each
     * one. onComplete is sent only after both streams have closed, so the file is whole when
     * onSuccess runs. An IOException propagates out of subscribe and reaches the error consumer.
     */
    private void write(ResponseBody body, ObservableEmitter<long[]> emitter) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = body.contentLength();
        long read = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new java.io.FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                // Disposal from cancel() stops the copy between chunks, and returning here sends
                // no onComplete, so no success is reported.
                if (emitter.isDisposed()) {
                    return;
                }
                out.write(buffer, 0, n);
                read += n;
                emitter.onNext(new long[]{total, read});
            }
        }
        emitter.onComplete();
    }

    /** Stops the download; no result is reported afterwards. */
    public void cancel() {
        callback = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
