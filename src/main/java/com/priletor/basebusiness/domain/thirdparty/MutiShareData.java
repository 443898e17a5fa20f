/*
 * Plain serializable bean with one getter and setter per field and no checks or logic. The image
 * list is stored by reference, so a caller's later changes to it show through getShareImg.
 */
package com.priletor.basebusiness.domain.thirdparty;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of a share of several images at once (from an H5 page or a chat): the image URLs, the
 * text that goes with them, the share type, the loading text shown while the images download and
 * whether a hint is shown at the top.
 */
public class MutiShareData implements Serializable {
    /**
     * Must stay fixed for serialized instances to keep deserializing.
     */
    private static final long serialVersionUID = 2305209519476536113L;

    /**
     * Null until set; getShareImg returns it unchanged, so callers must handle null.
     */
    private List<String> shareImg;
    private String description;
    /**
     * Stored and returned as given; nothing here checks its range.
     */
    private int type;
    private String loadingStr;
    /**
     * False unless set, so no top hint is shown by default.
     */
    private boolean showTopHint;

    public List<String> getShareImg() {
        return shareImg;
    }

    public void setShareImg(List<String> shareImg) {
        this.shareImg = shareImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoadingStr() {
        return loadingStr;
    }

    public void setLoadingStr(String loadingStr) {
        this.loadingStr = loadingStr;
    }

    public boolean isShowTopHint() {
        return showTopHint;
    }

    public void setShowTopHint(boolean showTopHint) {
        this.showTopHint = showTopHint;
    }
}
