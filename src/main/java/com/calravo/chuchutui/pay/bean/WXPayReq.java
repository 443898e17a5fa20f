/*
 * Holds the seven order fields for an app payment and maps the lower-case JSON keys onto
 * Java-style properties with fastjson's @JSONField. Being Serializable, it can travel in an Intent
 * or Bundle. The getters and setters only store and return values, with no checks.
 */
package com.calravo.chuchutui.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 微信支付参数：服务端下单后返回的订单信息（order_info），字段与微信 PayReq 一一对应。
 * Keys as the WeChat Pay app API names them: appid, partnerid, prepayid, noncestr, timestamp,
 * package, sign.
 */
public class WXPayReq implements Serializable {

    private static final long serialVersionUID = 3148790725146301357L;

    @JSONField(name = "appid")
    private String appId;
    @JSONField(name = "partnerid")
    private String partnerId;
    @JSONField(name = "prepayid")
    private String prepayId;
    @JSONField(name = "noncestr")
    private String nonceStr;
    @JSONField(name = "timestamp")
    private String timeStamp;
    /**
     * package is a Java keyword, so the field is named packageValue and the annotation maps the
     * JSON key to it.
     */
    @JSONField(name = "package")
    private String packageValue;
    /**
     * No annotation is needed: the property name already matches the JSON key.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Every field is printed in declaration order, and a null field prints as null.
        return "WXPayReq{" +
                "appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
