package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMMessageDraft (msg_ext). */
public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();

    public List<TIMElem> getElems() {
        return elems;
    }
}
