/*
 * Serializable holder pairing a training id with a show time and a start time, with plain getters
 * and setters and no checks or conversions on any value; the fields are package-private, so
 * classes in this package can also set them directly.
 */
package com.priletor.imgroupchat.train.model;

import java.io.Serializable;

/**
 * 培训会信息展示
 */
public class TrainShowBean implements Serializable {
    private static final long serialVersionUID = -2120613684814170831L;
    long trainId; // 培训信息id
    int showTime;
    long startTime;

    public long getTrainId() {
        return trainId;
    }

    public void setTrainId(long trainId) {
        this.trainId = trainId;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
