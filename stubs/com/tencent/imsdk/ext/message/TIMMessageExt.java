package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

/** Stand-in for the Tencent IM SDK 3.x TIMMessageExt (msg_ext): local fields and removal of a stored message. */
public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    /** Deletes the message from local storage; false when it is not stored. */
    public boolean remove() {
        return message != null && TIMConversation.standInRemove(message);
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return message != null && locator != null && message.standInSender() != null
                && message.standInSender().equals(locator.sender) && message.standInRand() == locator.rand
                && message.standInTimestamp() == locator.timestamp;
    }

    public int getCustomInt() {
        return message.standInCustomInt();
    }

    public void setCustomInt(int value) {
        message.standInCustomInt(value);
    }

    public String getCustomStr() {
        return message.standInCustomStr();
    }

    public void setCustomStr(String value) {
        message.standInCustomStr(value);
    }
}
