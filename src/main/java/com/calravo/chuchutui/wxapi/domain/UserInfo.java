/*
 * Reshapes a WeChat profile into the app's own user fields, copying each value once in the
 * constructor. The underscored getter names become the keys when the object is sent as
 * "user_info"; there are no setters, so the values are fixed after construction.
 */
package com.calravo.chuchutui.wxapi.domain;

import java.io.Serializable;

/**
 * The app's user profile made from a WeChat profile; sent as "user_info" with the third-party
 * registration and the cart requests.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 2301963317585271457L;

    private String nick_name;
    private String head_image_url;
    private int sex;
    private String province;
    private String city;
    private String country;

    /**
     * Copies values rather than holding the WeChat object, so later changes to it do not show
     * here; a null argument throws NullPointerException.
     */
    public UserInfo(WXUserInfo wxUserInfo) {
        this.nick_name = wxUserInfo.getNickname();
        // The avatar link is renamed from headimgurl to head_image_url; the other fields keep
        // their meaning with new names.
        this.head_image_url = wxUserInfo.getHeadimgurl();
        // Copied as the same int, with no mapping of its values.
        this.sex = wxUserInfo.getSex();
        this.province = wxUserInfo.getProvince();
        this.city = wxUserInfo.getCity();
        this.country = wxUserInfo.getCountry();
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_image_url() {
        return head_image_url;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
