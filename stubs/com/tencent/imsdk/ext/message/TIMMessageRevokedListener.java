package com.tencent.imsdk.ext.message;

/** Stand-in for the Tencent IM SDK 3.x TIMMessageRevokedListener (msg_ext). */
public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
