/*
 * Serializable holder for everything one share needs: title, description, link and image sources,
 * a video link, a mini-program path and id, and several integer type codes. It is a plain bean,
 * and no setter checks its input. The dialog flag can be read two ways: getIsShowTextDialog
 * returns the raw int, while isShowTextDialoag turns it into a boolean. toString prints only part
 * of the state, which matters when it is used in logs.
 */
package com.priletor.basebusiness.domain.thirdparty;

import java.io.Serializable;

public class ShareData implements Serializable {
    /**
     * Fixed so serialized instances stay readable while the field set stays compatible.
     */
    private static final long serialVersionUID = -8121552413529046457L;
    private String id;//用于记录分享的id

    private String title;//标题
    private String imgUrl;//图片
    private String url;//详情URL
    private String des;//描述


    /**
     * Stays 0 after the no-arg constructor; only the five-argument constructor or setType changes
     * it.
     */
    private int type = 0;

    private int videoOperationType = 0;

    /**
     * Public, so it can be written directly as well as through its setter; isShowTextDialoag is
     * the boolean view of it.
     */
    public int isShowTextDialog = 0;// 是否显示弹框 0 显示  1不显示

    private String localImgUrl;

    private String videoUrl;

    private String minpPath; // 小程序路径
    private String minpId;// 小程序ID

    private int localDrawableId;

    private int shareSceneType;

    public ShareData() {
    }

    /**
     * Sets only these five fields. The id, local image, video and mini-program fields stay null,
     * and the other ints stay 0.
     */
    public ShareData(String title, String imgUrl, String url, String des, int type) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.url = url;
        this.des = des;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVideoOperationType() {
        return videoOperationType;
    }

    public int getIsShowTextDialog() {
        return isShowTextDialog;
    }

    public void setIsShowTextDialog(int isShowTextDialog) {
        this.isShowTextDialog = isShowTextDialog;
    }

    public void setVideoOperationType(int videoOperationType) {
        this.videoOperationType = videoOperationType;
    }


    /**
     * True only when the flag is exactly 0. Any other value, including 1 or an unexpected 2, gives
     * false.
     */
    public boolean isShowTextDialoag() {
        if(isShowTextDialog == 0){
            return true;
        }else {
            return false;
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMinpPath() {
        return minpPath;
    }

    public void setMinpPath(String minpPath) {
        this.minpPath = minpPath;
    }

    public String getMinpId() {
        return minpId;
    }

    public void setMinpId(String minpId) {
        this.minpId = minpId;
    }

    public int getLocalDrawableId() {
        return localDrawableId;
    }

    public void setLocalDrawableId(int localDrawableId) {
        this.localDrawableId = localDrawableId;
    }

    public int getShareSceneType() {
        return shareSceneType;
    }

    public void setShareSceneType(int shareSceneType) {
        this.shareSceneType = shareSceneType;
    }

    @Override
    public String toString() {
        // Leaves out the id, the local image, video and mini-program fields, the dialog flag and
        // the video operation type.
        return "ShareData [title=" + title
                + ", imgUrl=" + imgUrl
                + ", url=" + url
                + ", des=" + des
                + ", type=" + type
                + ",shareSceneType = "+ shareSceneType
                + "]";
    }

}
