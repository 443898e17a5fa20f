package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMFaceElem: an emoji face by index and data. */
public class TIMFaceElem extends TIMElem {
    /**
     * Index stays 0 and data stays empty in this stub, since nothing sets them, while the SDK's
     * face element carries the index and data that were sent.
     */
    private int index;
    private byte[] data = new byte[0];

    public TIMFaceElem() {
        super(TIMElemType.Face);
    }

    public int getIndex() {
        return index;
    }

    public byte[] getData() {
        return data;
    }
}
