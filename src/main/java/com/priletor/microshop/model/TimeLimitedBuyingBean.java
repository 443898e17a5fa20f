/*
 * Describes a product's limited-time or flash-sale state as a serializable bean: prices, sale type
 * and availability, purchase limits, countdown values and a recommendation link. All fields are
 * set and read directly with no cross-checks, so type, isMs and tlb_status can hold values that
 * disagree. Int fields read 0 until set, which for tlb_countdown_time matches the no-countdown
 * case described in its note.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class TimeLimitedBuyingBean implements Serializable {

    private static final long serialVersionUID = -6150767614125150950L;
    /**
     * Kept as a string alongside second_kill_price, and nothing in this class chooses between the
     * two prices.
     */
    private String price;

    /**
     * 1:限时购 2:秒杀
     */
    private int type;

    /**
     * 是否可购买:1是,2售完
     */
    private int status;

    /**
     * 限购总量
     */
    private String restriction_max_number_desc;

    /**
     * 限购单量
     */
    private int restriction_max_number;

    /**
     * A string counterpart to the int restriction_max_number. The two are set separately and are
     * not kept in step.
     */
    private String restriction_max_number_add_cart;


    /**
     * 倒计时时间
     */
    private int server_time;

    /**
     * 秒杀价
     */
    private String second_kill_price;


    /**
     * tlb_countdown_time	  限时购倒计时，为0不开启倒计时
     * tlb_status	商品是否参与限时购
     * 1是，0否
     * tlb_restriction_status 是否限购
     * 1是，0否
     */
    private int tlb_status;
    private int tlb_restriction_status;
    private int tlb_countdown_time;
    private String tlb_recommend_wap_url;

    /**
     * Stored independently of type, so checking isMs and checking type can give different answers
     * for the same bean.
     */
    private int isMs;//是否为秒杀 1：秒杀。


    public int getTlb_status() {
        return tlb_status;
    }

    public void setTlb_status(int tlb_status) {
        this.tlb_status = tlb_status;
    }

    public int getTlb_restriction_status() {
        return tlb_restriction_status;
    }

    public void setTlb_restriction_status(int tlb_restriction_status) {
        this.tlb_restriction_status = tlb_restriction_status;
    }

    public int getTlb_countdown_time() {
        return tlb_countdown_time;
    }

    public void setTlb_countdown_time(int tlb_countdown_time) {
        this.tlb_countdown_time = tlb_countdown_time;
    }

    public String getSecond_kill_price() {
        return second_kill_price;
    }

    public void setSecond_kill_price(String second_kill_price) {
        this.second_kill_price = second_kill_price;
    }

    /**
     * An int, so it holds values up to 2147483647, and no unit conversion happens in this class.
     */
    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    /**
     * Per-order limit as an int, 0 until set. It is returned without being compared against
     * tlb_restriction_status.
     */
    public int getRestriction_max_number() {
        return restriction_max_number;
    }

    public void setRestriction_max_number(int restriction_max_number) {
        this.restriction_max_number = restriction_max_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTlb_recommend_wap_url() {
        return tlb_recommend_wap_url;
    }

    public void setTlb_recommend_wap_url(String tlb_recommend_wap_url) {
        this.tlb_recommend_wap_url = tlb_recommend_wap_url;
    }

    public int getIsMs() {
        return isMs;
    }

    public void setIsMs(int isMs) {
        this.isMs = isMs;
    }

    public String getRestriction_max_number_desc() {
        return restriction_max_number_desc;
    }

    public void setRestriction_max_number_desc(String restriction_max_number_desc) {
        this.restriction_max_number_desc = restriction_max_number_desc;
    }

    public String getRestriction_max_number_add_cart() {
        return restriction_max_number_add_cart;
    }

    public void setRestriction_max_number_add_cart(String restriction_max_number_add_cart) {
        this.restriction_max_number_add_cart = restriction_max_number_add_cart;
    }
}
