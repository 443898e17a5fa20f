/*
 * Plain mutable bean describing the client, with every field a String that stays null until its
 * setter is called. It has no logic: callers fill it through the setters, and a serializer reads
 * it back through the getters. As a Serializable it can also be kept or passed around whole. No
 * value is checked or normalised, so empty or malformed values reach the receiver exactly as
 * given.
 */
package com.calravo.chuchutui.domain;

import java.io.Serializable;

/**
 * Client description sent to the server as JSON: device, app build, network and session.
 */
public class AndroidClientInfo implements Serializable {
    /**
     * Fixed stream identifier checked by Java serialization on read. Changing it makes instances
     * serialized earlier fail to load with InvalidClassException, while adding fields keeps them
     * readable.
     */
    private static final long serialVersionUID = 1860934470245113962L;

    /**
     * No field carries a mapping annotation, so a bean-based JSON writer takes key names from the
     * accessors. Renaming a getter or setter can therefore change the key the server receives.
     */
    private String platform;
    private String packageName;
    private String version;
    private String channel;
    private String imei;
    private String userId;
    private String xingeToken;
    private String sdkVersion;
    private String net;
    private String screen;
    private String deviceBrand;
    private String m_cck_access_token;
    private String uid;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getXingeToken() {
        return xingeToken;
    }

    public void setXingeToken(String xingeToken) {
        this.xingeToken = xingeToken;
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

    /**
     * The accessor keeps the field's underscores, matching the field name as it stands.
     */
    public String getM_cck_access_token() {
        return m_cck_access_token;
    }

    public void setM_cck_access_token(String m_cck_access_token) {
        this.m_cck_access_token = m_cck_access_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
