/*
 * Mutable bean for a QQ profile. Its field names keep their lowercase and underscores as they
 * stand, so a name-matching JSON parser can fill them directly. All four values are Strings and
 * stay null when the response omits them. gender is kept as the raw String the response gives, not
 * mapped to an enum.
 */
package com.calravo.chuchutui.domain;

import java.io.Serializable;

/**
 * A QQ user's profile from the QQ open SDK's user info call.
 */
public class QQUserInfo implements Serializable {
    private static final long serialVersionUID = 6350233167431985717L;

    private String openid;
    private String nickname;
    private String gender;
    private String figureurl_2;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }

    public void setFigureurl_2(String figureurl_2) {
        this.figureurl_2 = figureurl_2;
    }
}
