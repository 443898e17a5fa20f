package com.calravo.imlib.core.upload;

import java.io.File;

/**
 * 用于通知上传结果的回调类
 */
public interface UploadCallback {
    /**
     * 文件开始上传时回调该函数。
     */
    public void onStart();

    /**
     * 文件上传成功时回调该函数。
     * @param file 上传成功的文件
     */
    public void onSuccess(File file);

    /**
     * 文件上传失败时回调该函数。
     * @param t 失败的原因
     */
    public void onFailure(Throwable t);
}
