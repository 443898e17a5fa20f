/*
 * Carries one value, the head image URL, behind a getter and setter. It is Serializable with a
 * fixed serialVersionUID so it can be serialized inside LoginData.
 */
package com.calravo.chuchutui.account.domain;

import java.io.Serializable;

/**
 * The user's profile as the passport API returns it in {@code user_info}.
 */
public class UserInfoBean implements Serializable {
    private static final long serialVersionUID = -2178504521907346311L;

    private String head_image_url;

    public String getHead_image_url() {
        return head_image_url;
    }

    public void setHead_image_url(String head_image_url) {
        this.head_image_url = head_image_url;
    }
}
