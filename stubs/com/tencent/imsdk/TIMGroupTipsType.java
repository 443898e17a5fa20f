package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupTipsType. */
public enum TIMGroupTipsType {
    Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo
}
