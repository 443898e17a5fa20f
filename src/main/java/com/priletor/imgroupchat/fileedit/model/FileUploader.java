/*
 * Runs the favorite-upload flow as one Rx chain. It asks the IM service for upload parameters by
 * type, posts the file as multipart to the returned URL, then registers the uploaded URL and media
 * metadata as a favorite. addFavorite runs only that last step, for a URL that is already hosted.
 * Work subscribes on the io scheduler and results arrive on the Android main thread, where
 * notifyResult turns each one into a single onSuccess or onFailure call. cancel disposes the
 * running chain and drops the callback.
 */
package com.priletor.imgroupchat.fileedit.model;

import android.text.TextUtils;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.http.repository.ImServices;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Desc: 文件上传类，封装整个文件上传流程逻辑并执行
 */
public class FileUploader {

    private static final String TAG = FileUploader.class.getSimpleName();

    private ApiClient serviceFactory;

    /**
     * Cleared by cancel, so every report path checks it for null.
     */
    private UploadCallback callback;

    public FileUploader(ApiClient serviceFactory, FileUploader.UploadCallback callback) {
        this.serviceFactory = serviceFactory;
        this.callback = callback;
    }

    /**
     * Types 1 and 2 pick the image and video endpoints, and every other value falls to the file
     * endpoint. The business map stays empty, so the request carries only the ApiSigner common
     * params plus an empty field map.
     */
    private Observable<UploadFileInfoResponse> requestUploadInfo(int type) {
        IMApiService imApiService = serviceFactory.getService(ImServices.IM_SERVICE, IMApiService.class);
        Map<String, String> fields = new HashMap<>();
        Map<String, String> commonParams = ApiSigner.buildCommonParams(fields);

        if (type == 1) {
            // 获取上传图片信息
            return imApiService.uploadImageInfo(commonParams, fields);
        } else if (type == 2) {
            // 获取上传视频信息
            return imApiService.uploadVideoInfo(commonParams, fields);
        } else {
            return imApiService.uploadFileInfo(commonParams, fields);
        }
    }

    /**
     * The multipart part name comes from the server's formFileName and the filename is the local
     * file's name. The body is posted to the server-given uploadUrl.
     */
    private Observable<UploadFileResultResponse> uploadFile(UploadFileInfoData uploadFileInfoData, File file) {
        IMApiService imApiService = serviceFactory.getService(ImServices.IM_SERVICE, IMApiService.class);

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData(uploadFileInfoData.getFormFileName(), file.getName(), requestFile);

        Map<String, String> formParams = new HashMap<>();
        // Copies each server-provided form field into a new map that is sent as the request's form
        // parameters.
        for (Map.Entry<String, String> item : uploadFileInfoData.getFormParams().entrySet()) {
            formParams.put(item.getKey(), item.getValue());
        }

        return imApiService.upload(uploadFileInfoData.getUploadUrl(), formParams, body);
    }

    /**
     * size and type are sent as decimal strings, so a size of 2048 becomes "2048". ext is added
     * only when it isn't blank, so a blank ext leaves the key out entirely.
     */
    private Observable<BlankResponse> requestAddFavorite(String url, final int type, long size, final String name, final String ext) {

        IMApiService imApiService = serviceFactory.getService(ImServices.IM_SERVICE, IMApiService.class);
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("url", url);
        fields.put("size", "" + size);
        fields.put("identifier", TIMManager.getInstance().getLoginUser());
        fields.put("type", "" + type);
        if (!StringUtils.isBlank(ext)) {
            fields.put("ext", ext);
        }

        // Built from the completed fields map, after the optional ext entry.
        Map<String, String> commonParams = ApiSigner.buildCommonParams(fields);

        return imApiService.addfavorite(commonParams, fields);
    }

    public void addFavorite(String url, final int type, long size, final String name, final String ext) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure("url is null");
            }
            return;
        }
        if (!(url.startsWith("http://") || url.startsWith("HTTP://") || url.startsWith("https://") || url.startsWith("HTTPS://"))) {
            if (callback != null) {
                callback.onFailure("url invalid");
            }
            return;
        }
        // Shares the disposable field with upload, so cancel disposes whichever of the two started
        // last.
        disposable = requestAddFavorite(url, type, size, name, ext)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BlankResponse>() {
                    @Override
                    public void accept(BlankResponse response) throws Exception {
                        LogUtils.debug(TAG, response.toString());
                        notifyResult(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.debug(TAG, "收藏失败, exception:" + (throwable != null ? throwable.getMessage() : ""));
                        // A stream error is reported as null, so notifyResult gives the generic
                        // failure reason instead of the exception message.
                        notifyResult(null);
                    }
                });
    }

    private Disposable disposable;

    public void upload(int type, final File file) {
        // A missing file fails synchronously through the callback and starts no request.
        if (!file.exists()) {
            if (callback != null) {
                callback.onFailure("文件不存在");
            }
            return;
        }

        // Each flatMap turns a null, unsuccessful or data-less reply into Observable.error. That
        // skips the rest of the chain and lands in the error consumer below.
        disposable = requestUploadInfo(type).flatMap(new Function<UploadFileInfoResponse, ObservableSource<UploadFileResultResponse>>() {
            @Override
            public ObservableSource<UploadFileResultResponse> apply(UploadFileInfoResponse response) throws Exception {
                if (response == null) {
                    return Observable.error(new Exception("获取图片上传参数接口返回response为null"));
                }
                if (!response.isSuccess()) {
                    return Observable.error(new Exception("获取图片上传参数接口返回status错误, status:" + response.getStatus()));
                }
                if (response.getData() == null) {
                    return Observable.error(new Exception("获取图片上传参数接口返回response的data为null"));
                }
                return uploadFile(response.getData(), file);
            }
        }).flatMap(new Function<UploadFileResultResponse, ObservableSource<BlankResponse>>() {
            @Override
            public ObservableSource<BlankResponse> apply(UploadFileResultResponse response) throws Exception {
                if (response == null) {
                    return Observable.error(new Exception("图片上传接口返回response为null"));
                }
                if (!response.isSuccess()) {
                    return Observable.error(new Exception("图片上传接口返回status错误, status:" + response.getStatus()));
                }
                if (response.getData() == null) {
                    return Observable.error(new Exception("图片上传接口返回response的data为null"));
                }
                // An empty url is rejected here, matching the empty-url check in addFavorite.
                if (TextUtils.isEmpty(response.getData().getUrl())) {
                    return Observable.error(new Exception("图片上传接口返回url为空"));
                }
                // Media metadata from the upload result is packed into an ExtBean and encoded with
                // ParamsCodec to form ext. The favorite is named after the local file, while type
                // and size come from the server result.
                ExtBean extBean = new ExtBean();
                extBean.setWidth(response.getData().getWidth());
                extBean.setHeight(response.getData().getHeight());
                extBean.setFigure(response.getData().getFigure());
                extBean.setDuration(response.getData().getDuration());
                String ext = ParamsCodec.encode(extBean);
                return requestAddFavorite(response.getData().getUrl(), response.getData().getType(), response.getData().getSize(), file.getName(), ext);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BlankResponse>() {
                    @Override
                    public void accept(BlankResponse response) throws Exception {
                        LogUtils.debug(TAG, response.toString());
                        notifyResult(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.debug(TAG, "收藏失败, exception:" + (throwable != null ? throwable.getMessage() : ""));
                        notifyResult(null);
                    }
                });
    }

    /**
     * Also nulls the callback, so a report that still reaches notifyResult is dropped.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        this.callback = null;
    }

    /**
     * Maps the final reply to one callback. Null means a stream error and gives the fixed failure
     * text, a success status gives onSuccess, and any other status passes the server message on.
     */
    private void notifyResult(BlankResponse response) {
        if (response == null) {
            if (callback != null) {
                callback.onFailure("收藏失败");
            }
            return;
        }
        if (response.isSuccess()) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure(response.getMessage());
            }
        }
    }

    /**
     * Each upload or addFavorite attempt produces exactly one of these two calls, unless the
     * callback has been cleared by cancel.
     */
    public interface UploadCallback {
        void onSuccess();

        void onFailure(String reason);
    }
}
