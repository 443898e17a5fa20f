/*
 * Receives per-message results and the end-of-queue notice from MessageForwarder's send chain.
 */
package com.priletor.imgroupchat.groupchat.forward;

import com.tencent.imsdk.TIMMessage;

public interface SendCallback {

    void onMessageSent(TIMMessage message);

    void onMessageFailed(int code, String errorMsg);

    void onQueueFinished();
}
