/*
 * Holds the WeChat user profile from the sns/userinfo answer, with field names matching the
 * answer's keys so the JSON binds directly. The same bean is written back as JSON for the cache
 * and converted into UserInfo for the app's own requests. toString shows only ids and nickname.
 */
package com.calravo.chuchutui.wxapi.domain;

import java.io.Serializable;

/**
 * WeChat profile of sns/userinfo; cached as JSON under "WX_USER_INFO_KEY".
 */
public class WXUserInfo implements Serializable {
    private static final long serialVersionUID = -6454542473417233437L;

    /**
     * Identifies the user within this app; unionid can be absent from the answer and is then null.
     */
    private String openid;
    /**
     * Stays null when the answer has no such key; nothing here falls back to openid.
     */
    private String unionid;
    private String nickname;
    /**
     * A primitive, so an answer without sex reads as 0 rather than null.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    /**
     * Kept exactly as received; nothing here checks or alters the link.
     */
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    @Override
    public String toString() {
        // Leaves out location and avatar, so log lines stay short and show only who the profile
        // is.
        return "WXUserInfo{openid='" + openid + "', unionid='" + unionid + "', nickname='" + nickname + "'}";
    }
}
