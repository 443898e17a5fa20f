/*
 * A plain Serializable holder for client and device details, one nullable String per field with a
 * getter and setter each. Nothing in the class fills, checks or formats the values; callers set
 * whatever fields they have, and unset ones stay null. Being Serializable, instances can be
 * written with Java object serialization, and serialVersionUID fixes the version check for that
 * form.
 */
package com.calravo.imlib.core.http;

import java.io.Serializable;

/**
 * 客户端信息, 以 JSON 随每个 IM 接口请求发送(参数 client)
 */
public class ClientInfo implements Serializable {

    /**
     * Keeping this constant lets objects serialized by an earlier build still deserialize after
     * compatible changes to the class. Changing it makes such streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3375412285106924372L;

    /**
     * No field has a default value, so a freshly built ClientInfo has every field null until its
     * setter is called.
     */
    private String platform;
    private String packageName;
    private String version;
    private String channel;
    private String imei;
    private String xingeToken;
    private String deviceId;
    private String shopToken;
    private String ageGroup;
    private String userId;
    private String sessionId;
    private String sdkVersion;
    private String net;
    private String screen;
    private String deviceBrand;
    private String pid;
    /**
     * Unlike the camel-case fields above, this field and its accessors use an underscore. Under
     * Java serialization, renaming it drops the stored value when reading older streams.
     */
    private String channel_type;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getXingeToken() {
        return xingeToken;
    }

    public void setXingeToken(String xingeToken) {
        this.xingeToken = xingeToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getShopToken() {
        return shopToken;
    }

    public void setShopToken(String shopToken) {
        this.shopToken = shopToken;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }
}
