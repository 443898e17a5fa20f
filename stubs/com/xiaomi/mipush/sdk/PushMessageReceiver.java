// Stand-in for the Xiaomi push SDK's PushMessageReceiver (not served). The SDK's push service delivers its
// messages and command results to this receiver; here they arrive as the broadcast's extras "message"
// (MiPushMessage) with "type" passthrough / clicked / arrived, or "command" (MiPushCommandMessage), and are
// handed to the callbacks as the SDK does; a successful register result's id is kept first, as the SDK
// keeps it for MiPushClient.getRegId.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra("command");
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage message = (MiPushCommandMessage) command;
            if ("register".equals(message.getCommand())) {
                if (message.getResultCode() == 0 && !message.getCommandArguments().isEmpty()) {
                    MiPushClient.setRegId(context, message.getCommandArguments().get(0));
                }
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        Object payload = intent.getSerializableExtra("message");
        if (payload instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) payload;
            String type = intent.getStringExtra("type");
            if ("clicked".equals(type)) {
                onNotificationMessageClicked(context, message);
            } else if ("arrived".equals(type)) {
                onNotificationMessageArrived(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
