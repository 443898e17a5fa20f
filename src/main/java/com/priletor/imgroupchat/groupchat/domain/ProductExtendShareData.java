/*
 * A plain holder, not serializable, for the text and image urls handed to a share.
 */
package com.priletor.imgroupchat.groupchat.domain;

import java.util.ArrayList;

/** What a product share sends: its text and up to nine images. */
public class ProductExtendShareData {
    private String desc;
    /**
     * Stored by reference; nothing here limits how many urls it holds.
     */
    private ArrayList<String> shareImg;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getShareImg() {
        return shareImg;
    }

    public void setShareImg(ArrayList<String> shareImg) {
        this.shareImg = shareImg;
    }
}
