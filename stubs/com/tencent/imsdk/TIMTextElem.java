package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMTextElem. */
public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
