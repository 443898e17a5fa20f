package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMImage: one size of a sent image, downloadable by uuid. */
public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String fileUuid;
    private final long width;
    private final long height;

    TIMImage(TIMImageType type, String fileUuid, long width, long height) {
        this.type = type;
        this.fileUuid = fileUuid;
        this.uuid = type.ordinal() + "_" + fileUuid;
        this.width = width;
        this.height = height;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /** Downloads the image to path. */
    public void getImage(String path, TIMCallBack callBack) {
        IMStandIn.get().fetch(fileUuid, path, callBack);
    }
}
