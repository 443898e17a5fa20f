package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;

import java.io.IOException;

/** Stand-in for the Tencent IM SDK 3.x TIMUGCElem (ugc_ext): a short video with its cover; the file id is the video's uuid once sent. */
public class TIMUGCElem extends TIMElem {
    private TIMUGCVideo video;
    private TIMUGCCover cover;
    private String videoPath = "";
    private String coverPath = "";

    public TIMUGCElem() {
        super(TIMElemType.UGC);
    }

    public TIMUGCVideo getVideo() {
        return video;
    }

    public void setVideo(TIMUGCVideo video) {
        this.video = video;
    }

    public TIMUGCCover getCover() {
        return cover;
    }

    public void setCover(TIMUGCCover cover) {
        this.cover = cover;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getFileId() {
        return video == null || video.uuid == null ? "" : video.uuid;
    }

    @Override
    protected void upload(IMStandIn standIn) throws IOException {
        if (video != null && video.uuid == null) {
            video.uuid = standIn.keep(videoPath);
        }
        if (cover != null && cover.uuid == null && new java.io.File(coverPath).isFile()) {
            cover.uuid = standIn.keep(coverPath);
        }
    }
}
