package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMImageType. */
public enum TIMImageType {
    Original, Thumb, Large
}
