/*
 * Downloads a list of picture URLs into one directory and emits the saved files as a single list.
 * downloadAll builds one Observable per URL with downloadPicture. Each of these fetches its URL
 * through DownloadApi, checks the response, and derives a file name. It then either reuses an
 * existing file of the same size or writes the body through writeResponseToFile. zip joins the
 * results in URL order, so the list is emitted only after every download succeeds, and any one
 * error fails the whole result. The work is subscribed on the io scheduler and delivered on the
 * Android main thread.
 */
package com.priletor.microshop.utils;

import com.priletor.core.network.client.ApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class MultiPictureDownloader {
    /**
     * Used to build a fresh DownloadApi for every URL.
     */
    ApiClient client;

    public MultiPictureDownloader(ApiClient client) {
        this.client = client;
    }

    public Observable<List<File>> downloadAll(final List<String> urls, final String parentDir, final String childDir) {
        // An empty or null list produces an error Observable rather than a thrown exception, so
        // the caller sees it in its error handler.
        if (urls == null || urls.size() == 0) {
            return Observable.error(new IllegalArgumentException("download urls is empty"));
        }

        //将所有暂存好的file对象发射出去
        List<Observable<File>> all = new ArrayList<>();

        // Each URL gets its own source, in list order. A URL listed twice gets two sources that
        // write to the same file name.
        for (final String url : urls) {
            all.add(downloadPicture(url, parentDir, childDir));
        }

        // zip waits for one item from every source and passes them in source order. With three
        // URLs, the function receives three Files and returns a three-element list.
        return Observable.zip(all, new Function<Object[], List<File>>() {
            @Override
            public List<File> apply(Object[] o) throws Exception {
                return toFileList(o);
            }

            // Each element is cast to File. Every source emits a File, and the order of the array
            // is kept.
            public List<File> toFileList(Object[] params) throws Exception {
                List<File> fileList = new ArrayList<>();
                for (Object fileObj : params) {
                    fileList.add((File) fileObj);
                }
                return fileList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<File> downloadPicture(final String url, final String parentDir, final String childDir) {
        //文件存储处理1. 下载 2. 暂存 3. 返回
        return client.create("http://www.example.com/", DownloadApi.class)
                .download(url)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                        return handleResponse(responseBodyResponse);
                    }

                    public ObservableSource<File> handleResponse(Response<ResponseBody> response) throws Exception {
                        //判断response示例是否合法
                        if (response == null || response.body() == null) {
                            // Error statuses also reach this point as values, because the API
                            // returns Response, so a missing body is checked before the status.
                            return Observable.error(new NullPointerException("response is null"));
                        }

                        //判断response状态是否为成功
                        if (!response.isSuccessful()) {
                            //httpexception是retrofit提供的
                            return Observable.error(new HttpException(response));
                        }

                        //判断response的文件类型是否可解析
                        MediaType mediaType = response.body().contentType();
                        // The content subtype supplies the file extension, so without a content
                        // type no file name can be formed.
                        if (mediaType == null) {
                            return Observable.error(new NullPointerException("response content type parse error"));
                        }

                        //处理response文件
                        //url的hashcode.文件后缀名 合并为 文件名
                        String fileName = url.hashCode() + "." + mediaType.subtype();
                        //根据 “暂存根目录” 和 “子目录名” 新建子目录
                        File pictureDir = new File(parentDir, childDir);
                        //子目录不存在执行创建子目录
                        if (!pictureDir.exists()) {
                            pictureDir.mkdirs();
                        }
                        //创建file对象
                        File pictureFile = new File(pictureDir, fileName);

                        //文件存在
                        long fileLength;
                        // contentLength is -1 when the length is unknown. In that case an existing
                        // file never matches, and it is deleted and downloaded again.
                        if (pictureFile.exists()) {
                            fileLength = pictureFile.length();
                            //文件大小相同，说明完成暂存，返回file对象
                            if (fileLength == response.body().contentLength()) {
                                return Observable.just(pictureFile);
                            } else {
                                //文件大小不同，删除旧文件
                                pictureFile.delete();
                            }
                        } else {
                            //文件不存在，创建之后写入file流
                            pictureFile.createNewFile();
                        }

                        // Only a missing or wrongly sized file reaches this write.
                        return MultiPictureDownloader.this.writeResponseToFile(pictureFile, response);
                    }
                });
    }

    /**
     * Nothing is written until the Observable is subscribed. An exception thrown inside subscribe
     * goes to the subscriber's error handler, and through zip to the whole download.
     */
    private Observable<File> writeResponseToFile(final File file, final Response<ResponseBody> response) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                //保存文件到磁盘
                //获取绑定到目标文件的接收器，此时Sink为内部实现类
                Sink sink = Okio.sink(file);

                //接收器创建新的缓存区，以缓存区为数据来源
                BufferedSink bufferedSink = Okio.buffer(sink);
                // Reading straight into the sink's own buffer and then calling emit() moves the
                // data to the file without a second copy.
                Buffer buffer = bufferedSink.buffer();

                //获取源材料，此类写入到欲接收的buffer中
                //byteCount 本次循环读取的字节数。每次循环最多读取128M字节
                //totalByteCount 目前为止总共读取的字节数
                long byteCount = -1, totalByteCount = 0;
                //bufferedSource 内部也实现了buffer对象
                BufferedSource bufferedSource = response.body().source();
                //将 bufferedsource.buffer 写入到 sink.buffer中
                while ((byteCount = bufferedSource.read(buffer, 128 * 1024 * 1024)) != -1) {
                    //将buffer的数据取走
                    bufferedSink.emit();
                    //累计已读取的字节数
                    totalByteCount += byteCount;
                }

                //关闭资源
                bufferedSource.close();
                // flush writes the bytes still held in the buffer before the sinks are closed.
                bufferedSink.flush();
                bufferedSink.close();
                sink.close();

                //数据发射
                emitter.onNext(file);
                // One onNext followed by onComplete gives zip the single item it waits for from
                // this source.
                emitter.onComplete();
            }
        });
    }

    public interface DownloadApi {
        @Streaming
        @GET
        Observable<Response<ResponseBody>> download(@Url String url);
    }
}
