/*
 * Serializable set of parameters for buying one product: ids, quantity, SKU, price, version,
 * activity, shop and tracking values. Each field has its own getter and setter, with no required
 * call order and no validation. toString renders every field.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class OrderRequest  implements Serializable {

    private static final long serialVersionUID = 6069216686775109338L;
    private String product_id;//商品id
    /**
     * The quantity is a String, not a number, so nothing here parses it or rejects zero or
     * negative amounts.
     */
    private String count;//购买数量
    private String sku_id;//sku id

    /**
     * The price is also text and is stored exactly as given, with no currency or format handling.
     */
    private String currentPrice;//当前价格

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    private String version;
    private String sku_value;
    private String activity_id;//活动id
    /**
     * shop_id and shop_type are both Strings, so a shop type code is carried as text.
     */
    private String shop_id;//店铺id
    private String shop_type;//店铺类型id
    private String track_id;

    /**
     * This is the only numeric field, and it defaults to 0 when never set.
     */
    private int statics_id;

    public int getStatics_id() {
        return statics_id;
    }

    public void setStatics_id(int statics_id) {
        this.statics_id = statics_id;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getSku_value() {
        return sku_value;
    }

    public void setSku_value(String sku_value) {
        this.sku_value = sku_value;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and statics_id is not; a null field prints as
        // the text null, so an unset product_id shows as product_id='null'.
        return "OrderRequest{" +
                "product_id='" + product_id + '\'' +
                ", count='" + count + '\'' +
                ", sku_id='" + sku_id + '\'' +
                ", currentPrice='" + currentPrice + '\'' +
                ", version='" + version + '\'' +
                ", sku_value='" + sku_value + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", shop_type='" + shop_type + '\'' +
                ", track_id='" + track_id + '\'' +
                ", statics_id=" + statics_id +
                '}';
    }
}
