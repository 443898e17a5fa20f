package com.tencent.imsdk.ext.group;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupPendencyMeta (group_ext): about the user's join requests. */
public class TIMGroupPendencyMeta {
    private final long unReadCount;

    TIMGroupPendencyMeta(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    /** How many join requests the user has not read. */
    public long getUnReadCount() {
        return unReadCount;
    }
}
