package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupTipsGroupInfoType. */
public enum TIMGroupTipsGroupInfoType {
    ModifyName, ModifyIntroduction, ModifyNotification, ModifyFaceUrl, ModifyOwner
}
