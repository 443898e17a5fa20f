package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

/** Stand-in for the Tencent IM SDK 3.x TIMMessageLocator (msg_ext): identifies a message by sender, rand and time. */
public class TIMMessageLocator {
    final String sender;
    final long rand;
    final long timestamp;

    public TIMMessageLocator(TIMMessage message) {
        this.sender = message.standInSender();
        this.rand = message.standInRand();
        this.timestamp = message.standInTimestamp();
    }
}
