package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMLogLevel (its values() order is what callers index). */
public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
