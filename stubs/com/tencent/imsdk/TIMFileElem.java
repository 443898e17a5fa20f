package com.tencent.imsdk;

import java.io.IOException;

/** Stand-in for the Tencent IM SDK 3.x TIMFileElem: a file with its name, size and uuid once sent. */
public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";
    private String uuid = "";
    private long fileSize;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUuid() {
        return uuid;
    }

    public long getFileSize() {
        return fileSize;
    }

    /** Downloads the file to path. */
    public void getToFile(String path, TIMCallBack callBack) {
        IMStandIn.get().fetch(uuid, path, callBack);
    }

    @Override
    protected void upload(IMStandIn standIn) throws IOException {
        if (uuid.isEmpty()) {
            uuid = standIn.keep(path);
            fileSize = standIn.size(uuid);
        }
    }
}
