package com.tencent.imsdk.ext.sns;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMFriendCheckParam (sns_ext). */
public class TIMFriendCheckParam {
    List<String> identifiers = new ArrayList<>();
    boolean bidirection;

    public void setIdentifiers(List<String> identifiers) {
        this.identifiers = identifiers;
    }

    public void setBidirection(boolean bidirection) {
        this.bidirection = bidirection;
    }
}
