package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Tencent IM SDK 3.x TIMUserProfile: a user's nickname, avatar and custom fields. */
public class TIMUserProfile {
    final String identifier;
    String nickName = "";
    String faceUrl = "";
    final Map<String, byte[]> customInfo = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
