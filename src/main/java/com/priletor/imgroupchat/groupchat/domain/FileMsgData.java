/*
 * Carries one file message's payload as a serializable bean: the stored url and the display values
 * its getters return. getImageRealUrl gives the url without its query by way of
 * UrlUtils.stripQuery. Setters store values unchecked, and width, height, duration and size stay 0
 * until set.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.imgroupchat.fileedit.UrlUtils;

import java.io.Serializable;

/** The file of a custom file message: where it is stored, its name and size, and media details. */
public class FileMsgData implements Serializable {
    private static final long serialVersionUID = 1950127468125389853L;
    private String url;
    private String fileName;
    private long fileSize;
    /**
     * Width and height stay 0 when they are never set, so code sizing a preview from them must
     * expect that.
     */
    private int width;
    private int height;
    private int duration;
    private String figure;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The image itself: the url without its query (which asks for a scaled copy). */
    public String getImageRealUrl() {
        // Worked out from the current url on every call, so it follows any later setUrl and
        // nothing is cached.
        return UrlUtils.stripQuery(url);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** A video's cover image. */
    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }
}
