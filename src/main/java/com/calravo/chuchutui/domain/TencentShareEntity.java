/*
 * Mutable share request built from an Activity. The constructor fixes the type to 0 and takes the
 * title from the app's label, and the caller sets the summary, target url and image url
 * afterwards. Only the label text is stored, not the Activity, so the entity stays serializable.
 */
package com.calravo.chuchutui.domain;

import android.app.Activity;

import java.io.Serializable;

/**
 * What to share to QQ or Qzone: type 0 is a web page (title, summary, target url, image), type 1
 * an image.
 */
public class TencentShareEntity implements Serializable {
    private static final long serialVersionUID = -2526021417962066962L;

    private int type;
    private String title;
    private String summary;
    private String targetUrl;
    private String imgUrl;

    /**
     * A web-page share titled with the app's name; the rest is filled by the caller.
     */
    public TencentShareEntity(Activity activity) {
        this.type = 0;
        // String.valueOf stores the label's text as a plain String, so the object keeps no
        // reference back into the Activity or its package manager.
        this.title = String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
    }

    public int getType() {
        return type;
    }

    /**
     * No range check is made: values other than 0 and 1 are stored as given.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
