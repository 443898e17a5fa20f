/*
 * Receives a push message broadcast whose JSON is in the "receiver_info" extra. It hands the JSON
 * to a new PushDispatcher, which parses it, checks the start and end time window and posts the
 * notification. A true result means a notification was shown and leads to onPushDelivered.
 */
package com.calravo.chuchutui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calravo.core.utils.log.LogUtils;

public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String messageInfo = intent.getStringExtra("receiver_info");
        // This TextUtils comes from ARouter's utils, not android.text.
        if (TextUtils.isEmpty(messageInfo)) {
            LogUtils.info("MiPush.PushMessageReceiver", "messageInfo is null");
        } else {
            PushDispatcher dispatcher = new PushDispatcher();
            // False covers parse failures and pushes outside their time window.
            boolean isDelivered = dispatcher.handlePushMessage(context, messageInfo);
            if (isDelivered) {
                onPushDelivered();
            }
        }
    }

    private void onPushDelivered() {
    }

}
