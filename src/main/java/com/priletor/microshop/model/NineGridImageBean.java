/*
 * Serializable wrapper around one image URL, held in a package-visible field and reached through
 * its getter and setter.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class NineGridImageBean implements Serializable{
    private static final long serialVersionUID = 2239450041966675184L;
    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
