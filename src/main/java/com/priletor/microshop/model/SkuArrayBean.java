/*
 * Describes one SKU of a product as a serializable bean: identifiers, stock and prices, an
 * attribute map, a purchase limit, several picture URLs and points. Prices and stock are strings,
 * while paid stock, completed stock and the buy limit are ints that read 0 until set. hasSkuPic is
 * the only method with logic, and every other accessor stores or returns its field as given.
 */
package com.priletor.microshop.model;

import com.calravo.core.utils.strings.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class SkuArrayBean implements Serializable {

    private static final long serialVersionUID = 2220879400582836136L;

    private String sku_id;
    private String stock;
    private String price;
    private String original_price;
    private int paid_stock;
    private int completed_stock;
    /**
     * The getter returns this same map object, so edits through it change the bean, and it is null
     * until set.
     */
    private Map<String,String> attrs;

    private String code;

    private String sku_picture;

    /**
     * Primitive, so an unset limit and an explicit 0 can't be told apart from this field alone.
     */
    private int buy_limit;
    private String sku_pic;
    private String sku_pic_tinysize;
    private String sku_pic_bigsize;
    private String points;


    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public int getPaid_stock() {
        return paid_stock;
    }

    public void setPaid_stock(int paid_stock) {
        this.paid_stock = paid_stock;
    }

    public int getCompleted_stock() {
        return completed_stock;
    }

    public void setCompleted_stock(int completed_stock) {
        this.completed_stock = completed_stock;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSku_picture() {
        return sku_picture;
    }

    public void setSku_picture(String sku_picture) {
        this.sku_picture = sku_picture;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public Map<String, String> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, String> attrs) {
        this.attrs = attrs;
    }

    /**
     * Looks only at sku_pic and returns the negation of StringUtils.isEmpty on it. The sku_picture
     * field and the tiny and big variants are not consulted, so their values never affect the
     * result.
     */
    public boolean hasSkuPic() {
        return !StringUtils.isEmpty(sku_pic);
    }

    public String getSku_pic() {
        return sku_pic;
    }

    public void setSku_pic(String sku_pic) {
        this.sku_pic = sku_pic;
    }

    public String getSku_pic_tinysize() {
        return sku_pic_tinysize;
    }

    public void setSku_pic_tinysize(String sku_pic_tinysize) {
        this.sku_pic_tinysize = sku_pic_tinysize;
    }

    public String getSku_pic_bigsize() {
        return sku_pic_bigsize;
    }

    public void setSku_pic_bigsize(String sku_pic_bigsize) {
        this.sku_pic_bigsize = sku_pic_bigsize;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
