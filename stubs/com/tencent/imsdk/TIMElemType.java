package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMElemType. */
public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video, UGC
}
