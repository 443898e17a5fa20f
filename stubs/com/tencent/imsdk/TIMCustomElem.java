package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMCustomElem: app-defined bytes plus a push description. */
public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public byte[] getData() {
        return data;
    }

    /**
     * The description is kept but nothing in this stub reads it, so it never reaches a push; the
     * SDK uses it as the offline push text of the custom message.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
