package com.tencent.imsdk;

import java.io.IOException;

/** Stand-in for the Tencent IM SDK 3.x TIMElem: one element of a message. */
public abstract class TIMElem {

    protected TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    /** Stand-in service hook: keeps the element's local files when the message is sent. */
    protected void upload(IMStandIn standIn) throws IOException {
    }
}
