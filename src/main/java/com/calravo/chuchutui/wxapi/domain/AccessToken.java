/*
 * Holds the WeChat OAuth token answer: the access and refresh tokens, their lifetime, the user's
 * openid and the granted scope.
 */
package com.calravo.chuchutui.wxapi.domain;

import java.io.Serializable;

/**
 * WeChat OAuth answer of sns/oauth2/access_token.
 */
public class AccessToken implements Serializable {
    private static final long serialVersionUID = 3519867702316398717L;

    /**
     * Field and accessor names keep the answer's underscored keys, so the JSON binds to the bean
     * without a name mapping.
     */
    private String access_token;
    /**
     * Stored as the answer gives it; nothing here turns it into an expiry time.
     */
    private long expires_in;
    /**
     * Held apart from the access token because it is a different token that the answer carries
     * alongside.
     */
    private String refresh_token;
    /**
     * The user id that goes with this token; the profile request needs it together with
     * access_token.
     */
    private String openid;
    private String scope;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
