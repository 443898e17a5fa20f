package com.tencent.imsdk;

import java.io.IOException;

/** Stand-in for the Tencent IM SDK 3.x TIMVideoElem: a video file with its snapshot (cover). */
public class TIMVideoElem extends TIMElem {
    /**
     * Both paths stay empty in this stub because nothing sets them, so upload keeps empty paths;
     * the SDK's video element is sent with the video and snapshot files set on it.
     */
    private String videoPath = "";
    private String snapshotPath = "";
    private final TIMVideo video = new TIMVideo();
    private final TIMSnapshot snapshot = new TIMSnapshot();

    public TIMVideoElem() {
        super(TIMElemType.Video);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public TIMVideo getVideoInfo() {
        return video;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshot;
    }

    @Override
    protected void upload(IMStandIn standIn) throws IOException {
        if (video.uuid.isEmpty()) {
            video.uuid = standIn.keep(videoPath);
            snapshot.uuid = standIn.keep(snapshotPath);
        }
    }
}
