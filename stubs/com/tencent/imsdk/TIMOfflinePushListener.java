package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMOfflinePushListener. */
public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
