/*
 * Receives the broadcast sent when an IM notification is removed and only writes a debug log
 * entry; nothing else is cleared or updated.
 */
package com.calravo.imlib.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calravo.core.utils.log.LogUtils;

/**
 * message notification remove 移除IM通知
 */
public class RemoveNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 移除了IM通知
        LogUtils.debug("IM_CHAT", "移除了IM通知...");
    }
}
