package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMOfflinePushNotification. */
public class TIMOfflinePushNotification {
    /**
     * Always ReceiveAndNotify in this stub, whatever the group's receive option, whereas the SDK
     * reports the option set for the message's group.
     */
    private TIMGroupReceiveMessageOpt groupReceiveMsgOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }
}
