/*
 * Carries what identifies one product to open along with its context: product and coupon ids, a
 * source key, a skip target, tracking and statistics ids, and an ad id.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ProductKeyBean implements Serializable {
    private static final long serialVersionUID = -8436471849738330934L;

    private String productId;
    private String couponId;
    private String fromKey;
    /**
     * The only field with an initial value: it reads "0" unless setSkipTo replaces it, while the
     * other strings start null.
     */
    private String skipTo = "0";
    private String trackId;
    /**
     * An int, so it reads 0 when never set.
     */
    private int staticsId;

    private String adId; // 广告id

    public String getSkipTo() {
        return skipTo;
    }

    public void setSkipTo(String skipTo) {
        this.skipTo = skipTo;
    }

    public String getFromKey() {
        return fromKey;
    }

    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public int getStaticsId() {
        return staticsId;
    }

    public void setStaticsId(int staticsId) {
        this.staticsId = staticsId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
