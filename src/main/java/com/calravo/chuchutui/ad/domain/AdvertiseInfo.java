/*
 * Data holder for one splash advertisement, kept serializable so a whole instance can be stored
 * and restored. It has no logic: plain getters and setters expose the image, the link target and
 * the display window, and a flag says whether it only applies on Wi-Fi.
 */
package com.calravo.chuchutui.ad.domain;

import java.io.Serializable;

/**
 * One splash ad. Times are in seconds; keep_time is how long it stays on screen; template and query
 * (JSON with "url") say what a tap opens. Kept as JSON in the download's description.
 */
public class AdvertiseInfo implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after fields are
     * added. Changing it makes those stored instances fail to deserialize.
     */
    private static final long serialVersionUID = -3327846061713431152L;

    private int id;
    private String img_url;
    private String template;
    private String query;
    /**
     * Together with end_time this bounds when the ad applies. Both are in seconds, so they must be
     * compared with a seconds clock, not with milliseconds.
     */
    private long start_time;
    private long end_time;
    private int keep_time;
    /**
     * When true, the ad applies only on a Wi-Fi connection. The default is false.
     */
    private boolean onlyWifi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getKeep_time() {
        return keep_time;
    }

    public void setKeep_time(int keep_time) {
        this.keep_time = keep_time;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }
}
