package com.tencent.imsdk.ext.group;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupCacheInfo (group_ext): a cached group's details. */
public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;
    private final TIMGroupSelfInfo selfInfo;

    TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo, TIMGroupSelfInfo selfInfo) {
        this.groupInfo = groupInfo;
        this.selfInfo = selfInfo;
    }

    /** The logged-in user's membership of the group. */
    public TIMGroupSelfInfo getSelfInfo() {
        return selfInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }
}
