package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMMessageStatus. */
public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted, HasRevoked
}
