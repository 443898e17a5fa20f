/*
 * Serializable set of customer-contact settings for a shop: a description, an Android Bundle of
 * extras, QQ numbers, a WAP URL and target ids. The int useCustomerType picks the contact channel,
 * and each of the four use* methods tests it against one code, so callers can branch on those
 * methods instead of on the raw number.
 */
package com.priletor.microshop.model;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerData implements Serializable {
    private static final long serialVersionUID = 8039748841194147168L;
    private String shopId;
    private String description;
    private Bundle bundle;
    private ArrayList<String> qqNumbers;

    private String wapCustomerUrl;
    private String targetId; //pc im 专用,入口点点击时传 就好
    /**
     * An unset field is 0, so a new instance reports useHuanXin() as true; any value outside 0 to
     * 3 makes all four use* checks return false.
     */
    private int useCustomerType; //0:huanxin   1:qq   2:imH5   3:native
    private String imTargetId;

    public ArrayList<String> getQqNumbers() {
        return qqNumbers;
    }

    public void setQqNumbers(ArrayList<String> qqNumbers) {
        this.qqNumbers = qqNumbers;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getWapCustomerUrl() {
        return wapCustomerUrl;
    }

    public void setWapCustomerUrl(String wapCustomerUrl) {
        this.wapCustomerUrl = wapCustomerUrl;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getUseCustomerType() {
        return useCustomerType;
    }

    public void setUseCustomerType(int useCustomerType) {
        this.useCustomerType = useCustomerType;
    }

    public String getImTargetId() {
        return imTargetId;
    }

    public void setImTargetId(String imTargetId) {
        this.imTargetId = imTargetId;
    }

    /**
     * For codes 0 to 3 exactly one of these four checks is true; for example, a type of 2 makes
     * only useImH5() return true.
     */
    public boolean useHuanXin() {
        return useCustomerType==0;
    }

    public boolean useQQ() {
        return useCustomerType == 1;
    }

    public boolean useImH5() {
        return useCustomerType == 2;
    }

    public boolean useImNative() {
        return useCustomerType == 3;
    }
}
