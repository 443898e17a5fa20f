package com.tencent.imsdk.ext.group;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupPendencyItem (group_ext): a pending group join request. */
public class TIMGroupPendencyItem {
    private final String groupId;
    private final String fromUser;

    TIMGroupPendencyItem(String groupId, String fromUser) {
        this.groupId = groupId;
        this.fromUser = fromUser;
    }

    public String getGroupId() {
        return groupId;
    }

    /** Who asks to join. */
    public String getFromUser() {
        return fromUser;
    }
}
