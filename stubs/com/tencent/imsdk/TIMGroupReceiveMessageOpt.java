package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupReceiveMessageOpt. */
public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
