/*
 * A mutable holder that the preview dialog reads. Which fields matter depends on type, and the
 * others may stay null. The dialog only returns messageObj, so the caller must cast it back to
 * whatever it stored.
 */
package com.priletor.imgroupchat.filepreview.model;

/**
 * What the preview dialog shows: type 1 a picture, 2 a video (cover and video URL), 3 a file (name and
 * path), other a text; messageObj is what the dialog hands back on commit.
 */
public class FilePreviewBean {
    /**
     * Left unset it is 0, which counts as "other", so the text case applies.
     */
    private int type;
    private String imgUrl;
    private String videoUrl;
    private String fileName;
    private String filePath;
    private String contentText;
    /**
     * Held as Object, so any type can be passed through without the dialog knowing it.
     */
    private Object messageObj;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public Object getMessageObj() {
        return messageObj;
    }

    public void setMessageObj(Object messageObj) {
        this.messageObj = messageObj;
    }
}
