package com.tencent.imsdk.ext.group;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupPendencyItem (group_ext): a pending group join request. */
public class TIMGroupPendencyItem {
}
