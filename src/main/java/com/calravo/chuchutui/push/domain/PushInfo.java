/*
 * Bean for a push payload parsed from JSON. Template, timing and text come from
 * NotificationDBInfo; this class adds a maximum delay, a silent flag, an ad image URL and a
 * Wi-Fi-only flag.
 */
package com.calravo.chuchutui.push.domain;

import java.io.Serializable;

public class PushInfo extends NotificationDBInfo implements Serializable {

    private static final long serialVersionUID = -1224183764710550629L;

    private int delay_max;

    /**
     * Starts at -1, not 0, until it is set.
     */
    private int silent = -1;

    private String adImgUrl;

    // 是否仅wifi下展现
    private boolean onlyWifi;

    public int getDelay_max() {
        return delay_max;
    }

    public void setDelay_max(int delay_max) {
        this.delay_max = delay_max;
    }

    public int getSilent() {
        return silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }
}
