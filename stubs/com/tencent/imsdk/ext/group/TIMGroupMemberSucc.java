package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupMemberSucc (group_ext): one page of members and the next seq (0 at the end). */
public class TIMGroupMemberSucc {
    private final long nextSeq;
    private final List<TIMGroupMemberInfo> memberInfoList;

    TIMGroupMemberSucc(long nextSeq, List<TIMGroupMemberInfo> memberInfoList) {
        this.nextSeq = nextSeq;
        this.memberInfoList = memberInfoList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public List<TIMGroupMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
