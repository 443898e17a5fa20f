/*
 * Serializable holder for an image URL, its float scale and an associated link url, with plain
 * getters and setters.
 */
package com.priletor.microshop.webview.bean;

import java.io.Serializable;

public class JSImageTitle implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable across compatible field
     * changes.
     */
    private static final long serialVersionUID = -5785616913907974375L;

    private String imgUrl;

    private float imgScale;

    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public float getImgScale() {
        return imgScale;
    }

    public void setImgScale(float imgScale) {
        this.imgScale = imgScale;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
