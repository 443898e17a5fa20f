/*
 * Holds media metadata (duration, figure, width and height) that FileUploader fills from an upload
 * result and encodes with ParamsCodec into the ext field of an add-favorite request.
 */
package com.priletor.imgroupchat.fileedit.model;

import com.priletor.imgroupchat.fileedit.UrlUtils;

import java.io.Serializable;

public class ExtBean implements Serializable {
    private static final long serialVersionUID = -4947502505213316607L;

    float duration; // 多媒体文件时长

    String figure;

    int width;

    int height;

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getFigure() {
        return figure;
    }

    /**
     * Returns figure after passing it through UrlUtils.stripQuery, while getFigure returns the
     * stored value unchanged.
     */
    public String getRealFigure() {
        return UrlUtils.stripQuery(figure);
    }

    public void setFigure(String figure) {
        this.figure = figure;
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
}
