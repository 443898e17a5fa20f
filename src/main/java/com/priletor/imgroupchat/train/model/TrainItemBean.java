/*
 * Serializable data for one training. The setters keep the underscore field names while the
 * getters use camel case. Helper methods derive the status flags and the display time from the
 * stored values. Times are kept as seconds and turned into milliseconds only when formatting.
 */
package com.priletor.imgroupchat.train.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A training of a group: theme, description, start and end (seconds), trainers and status
 * (0 not started, 1 started, 2 ended).
 */
public class TrainItemBean implements Serializable {
    private static final long serialVersionUID = -8263520364155045530L;
    public static final int STATUS_NOT_STARTED = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_ENDED = 2;
    private long id;
    private String theme;
    private String description;
    private long train_start;
    private long train_end;
    private int status;
    private List<TrainerBean> trainers;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTrainStart() {
        return train_start;
    }

    public void setTrain_start(long train_start) {
        this.train_start = train_start;
    }

    public long getTrainEnd() {
        return train_end;
    }

    public void setTrain_end(long train_end) {
        this.train_end = train_end;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TrainerBean> getTrainers() {
        // When no trainers were set, a new empty list is returned on each call, so items added to
        // it are not kept.
        return trainers == null ? new ArrayList<TrainerBean>() : trainers;
    }

    public void setTrainers(List<TrainerBean> trainers) {
        this.trainers = trainers;
    }

    /**
     * True only for status 1; an ended training (status 2) returns false here.
     */
    public boolean isTrainStart() {
        return status == STATUS_STARTED;
    }

    public boolean isTrainStop() {
        return status == STATUS_ENDED;
    }

    /** e.g. "03-05 14:00-15:30". */
    public String getFormatTrainTime() {
        // Seconds are multiplied by 1000 for Date and formatted in the device's default time zone.
        // The end part shows only hour and minute, so the day of the end time is never shown.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(train_start * 1000L))
                + "-" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(train_end * 1000L));
    }
}
