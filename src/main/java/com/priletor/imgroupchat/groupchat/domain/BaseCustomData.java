/*
 * Holds only the integer type code, which is 0 until set; readers check it to decide what the rest
 * of the payload is.
 */
package com.priletor.imgroupchat.groupchat.domain;

import java.io.Serializable;

/**
 * Payload of a custom message (UTF-8 JSON in the custom element): its type says what it carries, e.g.
 * 1 image, 2 video, 3 file, 4 audio (a FileMsgData), 5 product share, 519004/519005 system notices.
 */
public class BaseCustomData implements Serializable {
    /**
     * A fixed id keeps serialized copies compatible while it stays unchanged.
     */
    private static final long serialVersionUID = -4101905236512447011L;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
