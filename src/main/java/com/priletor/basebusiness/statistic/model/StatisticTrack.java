/*
 * Serializable holder of one optional id. StatisticManager reads only otherId, and a null or empty
 * otherId is left out of the event.
 */
package com.priletor.basebusiness.statistic.model;

import java.io.Serializable;

/**
 * Extra tracking fields sent with a click statistic; otherId names the object clicked (a
 * train, a product, ...).
 */
public class StatisticTrack implements Serializable {
    private static final long serialVersionUID = -3014650338316377504L;

    private String otherId;

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }
}
