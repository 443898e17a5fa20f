package com.calravo.chuchutui.thirdpart.model;

import java.io.Serializable;

/**
 * Serializable holder for a track id and a URL.
 */
public class AFPMinpCallbackBean implements Serializable {
    /**
     * Fixed so that serialized copies stay readable when fields change.
     */
    private static final long serialVersionUID = -4504725895896478246L;

    String trackId;

    String afpurl;

    /**
     * @return the afpurl
     */
    public String getAfpurl() {
        return afpurl;
    }

    /**
     * @param afpurl the afpurl to set
     */
    public void setAfpurl(String afpurl) {
        this.afpurl = afpurl;
    }

    /**
     * @return the trackId
     */
    public String getTrackId() {
        return trackId;
    }

    /**
     * @param trackId the trackId to set
     */
    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
