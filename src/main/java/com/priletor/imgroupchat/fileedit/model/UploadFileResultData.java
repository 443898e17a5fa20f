/*
 * A serializable holder for what an upload returns, with plain getters and setters. Any field the
 * result does not fill stays at 0 or null.
 */
package com.priletor.imgroupchat.fileedit.model;

import java.io.Serializable;

/** What the upload stored: its URL, kind (1 image, 2 video, 3 file), size and media details. */
public class UploadFileResultData implements Serializable {
    /**
     * A fixed id keeps stored copies compatible while it stays unchanged.
     */
    private static final long serialVersionUID = -2698133567432540386L;
    private String url;
    private int type;
    private long size;
    /**
     * Width and height stay 0 unless set, for example for a result that is not an image or video.
     */
    private int width;
    private int height;
    /**
     * Stored as a float, so fractional values are kept.
     */
    private float duration;
    private String figure;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }
}
