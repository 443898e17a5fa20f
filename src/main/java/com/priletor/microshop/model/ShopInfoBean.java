/*
 * Serializable bean for a shop's profile: names, header images, description, level and product
 * count, rating values, delivery text, customer-service contact details and a follow flag. Every
 * accessor just stores or returns its field, so no derived values or checks are applied. Rating
 * values stay as strings and are not parsed here. Level, product count, shop type and service type
 * are ints that read 0 until set.
 */
package com.priletor.microshop.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopInfoBean implements Serializable {

    private static final long serialVersionUID = 7990021250718742583L;
    private String cn_name;

    /**
     * 店铺球图片url
     */
    private String shop_header_image_url;
    /**
     * 店铺图标图片url
     */
    private String shop_header;
    /**
     * 店铺描述
     */
    private String shop_description;
    /**
     * 品牌故事
     */
    private String brand_story;
    /**
     * 是否关注
     */
    private boolean isFav;
    /**
     * 店铺等级
     */
    private int level;
    /**
     * 总商品数
     */
    private int all_product_quantity;
    /**
     * Like the other rating fields, these are strings, so formatting and any numeric use fall to
     * the caller.
     */
    private String perfact_scale;
    private String desc_scale;
    /**
     * 物流速度分
     */
    private String ship_scale;
    /**
     * 服务态度分
     */
    private String serv_scale;
    /**
     * 配送信息
     */
    private String delivery;

    private BrandStoryBean brandStory;


    /**
     * Stored separately from chat_url and chat_native, and nothing in this class picks one contact
     * field over another based on service_type.
     */
    private String  service_im_h5;

    /**
     * 商家客服H5
     */
    private String chat_url;

    /**
     * 0qq信息，1是H5(客服url)
     */
    private int service_type;

    /**
     * 商家客服原生
     */
    private String chat_native;

    /**
     * Declared as the concrete ArrayList type, so a caller of the setter must pass an ArrayList.
     * The getter hands back the same list object, and the field stays null until set.
     */
    private ArrayList<String> service_qq;


    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getShop_header_image_url() {
        return shop_header_image_url;
    }

    public void setShop_header_image_url(String shop_header_image_url) {
        this.shop_header_image_url = shop_header_image_url;
    }

    public String getShop_header() {
        return shop_header;
    }

    public void setShop_header(String shop_header) {
        this.shop_header = shop_header;
    }

    public String getShop_description() {
        return shop_description;
    }

    public void setShop_description(String shop_description) {
        this.shop_description = shop_description;
    }

    public String getBrand_story() {
        return brand_story;
    }

    public void setBrand_story(String brand_story) {
        this.brand_story = brand_story;
    }

    public String getService_im_h5() {
        return service_im_h5;
    }

    public void setService_im_h5(String service_im_h5) {
        this.service_im_h5 = service_im_h5;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getPerfact_scale() {
        return perfact_scale;
    }

    public void setPerfact_scale(String perfact_scale) {
        this.perfact_scale = perfact_scale;
    }

    public String getDesc_scale() {
        return desc_scale;
    }

    public void setDesc_scale(String desc_scale) {
        this.desc_scale = desc_scale;
    }

    public String getShip_scale() {
        return ship_scale;
    }

    public void setShip_scale(String ship_scale) {
        this.ship_scale = ship_scale;
    }

    public String getServ_scale() {
        return serv_scale;
    }

    public void setServ_scale(String serv_scale) {
        this.serv_scale = serv_scale;
    }

    public int getAll_product_quantity() {
        return all_product_quantity;
    }

    public void setAll_product_quantity(int all_product_quantity) {
        this.all_product_quantity = all_product_quantity;
    }

    /**
     * Declared below the earlier accessors, but field order has no effect on behaviour. It is a
     * plain int, 0 until set.
     */
    private int shop_type;

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    //店铺信息是否关注

    public boolean isIsFav() {
        // The getter name isIsFav pairs with setIsFav, so JavaBeans introspection reports a
        // boolean property named isFav for this field.
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }


    public BrandStoryBean getBrandStory() {
        return brandStory;
    }

    public void setBrandStory(BrandStoryBean brandStory) {
        this.brandStory = brandStory;
    }

    public String getChat_url() {
        return chat_url;
    }

    public void setChat_url(String chat_url) {
        this.chat_url = chat_url;
    }

    /**
     * Returns the raw code with no check that it is one of the documented values, so an unset bean
     * reads 0.
     */
    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public String getChat_native() {
        return chat_native;
    }

    public void setChat_native(String chat_native) {
        this.chat_native = chat_native;
    }

    public ArrayList<String> getService_qq() {
        return service_qq;
    }

    public void setService_qq(ArrayList<String> service_qq) {
        this.service_qq = service_qq;
    }

    public static class BrandStoryBean implements Serializable {

        private static final long serialVersionUID = -3089005847978102067L;
    }
}
