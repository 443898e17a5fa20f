package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStandIn;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupBaseInfo (group_ext): a group of the user's group list. */
public class TIMGroupBaseInfo {
    private final String groupId;
    private final String groupName;
    private final String faceUrl;

    TIMGroupBaseInfo(IMStandIn.Group group) {
        this.groupId = group.id;
        this.groupName = group.name;
        this.faceUrl = group.faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
