package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMConversationType. */
public enum TIMConversationType {
    Invalid, C2C, Group, System
}
