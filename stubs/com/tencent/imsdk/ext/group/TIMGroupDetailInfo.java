package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStandIn;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupDetailInfo (group_ext): a snapshot of a group's details. */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupName;
    private final String faceUrl;
    private final long memberNum;
    private final boolean silenceAll;
    private final Map<String, byte[]> custom;

    TIMGroupDetailInfo(IMStandIn.Group group) {
        this.groupId = group.id;
        this.groupName = group.name;
        this.faceUrl = group.faceUrl;
        this.memberNum = group.members.size();
        this.silenceAll = group.silenceAll;
        this.custom = new HashMap<>(group.custom);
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

    public long getMemberNum() {
        return memberNum;
    }

    public boolean isSilenceAll() {
        return silenceAll;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
