/*
 * Carries the parameters of one add-to-cart request as a mutable serializable bean. Product, SKU,
 * quantity, version, shop and tracking values are plain strings, and statics_id is the only
 * primitive. Setters store values as given with no checks, and toString renders every field for
 * logging.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ReqCartParam implements Serializable {
    private static final long serialVersionUID = 7391858078866123239L;
    private String product_id;
    private String product_sku_id;
    /**
     * Kept as text, so any numeric check or parsing of the quantity falls to the caller, and null
     * is allowed.
     */
    private String buy_num;
    private String version;
    private String shop_id;

    private String track_id;
    /**
     * Primitive, so it reads 0 until set and can't be null, unlike the string fields.
     */
    private int statics_id;

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public int getStatics_id() {
        return statics_id;
    }

    public void setStatics_id(int statics_id) {
        this.statics_id = statics_id;
    }

    @Override
    public String toString() {
        return "ReqCartParam{" + "product_id='" + product_id + '\'' + ", product_sku_id='" + product_sku_id + '\''
                + ", buy_num='" + buy_num + '\'' + ", version='" + version + '\'' + ", shop_id='" + shop_id + '\''
                + ", track_id='" + track_id + '\'' + ", statics_id=" + statics_id + '}';
    }
}
