package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupSelfInfo (group_ext): the user's own role and message option in a group. */
public class TIMGroupSelfInfo {
    private final TIMGroupMemberRoleType role;
    private final TIMGroupReceiveMessageOpt recvMsgOption;

    TIMGroupSelfInfo(IMStandIn.Member member) {
        this.role = member.role;
        this.recvMsgOption = member.receiveOpt;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvMsgOption;
    }
}
