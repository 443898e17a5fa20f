/*
 * Receives an alarm broadcast for the heartbeat and only writes a debug line under the IM_CHAT
 * tag; it sends nothing and changes no state.
 */
package com.calravo.imlib.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calravo.core.utils.log.LogUtils;

/**
 * 心跳
 */
public class HeartBeatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.debug("IM_CHAT", ">>>>>>>>>> Alarm \u5b9a\u65f6\u5fc3\u8df3.... <<<<<<<<<<<<");
    }
}
