/*
 * Serializable holder for one uid string, with a toString that quotes the uid for logging.
 */
package com.calravo.imlib.core.bean;

import java.io.Serializable;

/**
 * 分配到的客服
 */
public class BasicUserInfo implements Serializable {

    private static final long serialVersionUID = -2617095290381402755L;

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "BasicUserInfo{" +
                "uid='" + uid + '\'' +
                '}';
    }
}
