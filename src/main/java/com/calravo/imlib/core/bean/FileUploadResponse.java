/*
 * Upload result in which info carries the stored file's url and pixel size rather than a message
 * string; callers check isDataLegal before using it.
 */
package com.calravo.imlib.core.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Response of the image upload: {"status":0,"info":{"url":"...","width":640,"height":480}}.
 */
public class FileUploadResponse implements Serializable {

    private static final long serialVersionUID = -4218503725315893309L;

    private int status;
    private FileInfo info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FileInfo getInfo() {
        return info;
    }

    public void setInfo(FileInfo info) {
        this.info = info;
    }

    /**
     * Usable only when info is present and its url is non-empty; status, width and height are not
     * consulted, so width and height may still be 0.
     */
    public boolean isDataLegal() {
        return info != null && !TextUtils.isEmpty(info.getUrl());
    }

    public static class FileInfo implements Serializable {

        private static final long serialVersionUID = 3060542905532418066L;
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public String toString() {
            return "FileInfo{" + "url='" + url + '\'' + ", width=" + width + ", height=" + height + '}';
        }
    }
}
