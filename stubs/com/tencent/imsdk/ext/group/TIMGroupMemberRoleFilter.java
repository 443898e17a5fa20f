package com.tencent.imsdk.ext.group;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupMemberRoleFilter (group_ext). */
public enum TIMGroupMemberRoleFilter {
    All, Owner, Admin, Normal
}
