/*
 * Serializable holder that pairs the app's own UserInfoBean with a WXUserInfo so both travel as
 * one object; UserSession.saveLoginData fills it and stores its JSON under "bridge_user_info_key".
 */
package com.calravo.chuchutui.account.domain;

import com.calravo.chuchutui.wxapi.domain.WXUserInfo;

import java.io.Serializable;

/**
 * 给JsBridge传递的用户数据
 */

public class JsBridgeUserInfo implements Serializable {

    private static final long serialVersionUID = 2576470648955381288L;
    private UserInfoBean userInfo;
    private WXUserInfo weChatUserInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public WXUserInfo getWeChatUserInfo() {
        return weChatUserInfo;
    }

    public void setWeChatUserInfo(WXUserInfo weChatUserInfo) {
        this.weChatUserInfo = weChatUserInfo;
    }
}
