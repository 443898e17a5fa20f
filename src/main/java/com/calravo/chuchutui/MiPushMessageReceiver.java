/*
 * Receives MiPush callbacks and turns them into app behaviour. Pass-through messages and
 * notification clicks are re-sent as in-app broadcasts whose actions come from string resources.
 * Command results are checked for a successful register. On success the receiver stores the
 * registration id and saves it as the push token, and when a uid is present it sets that uid as
 * alias and user account.
 */
package com.calravo.chuchutui;

import android.content.Context;
import android.content.Intent;

import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.config.AppPrefs;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Last registration id received by this receiver object on a successful register; both
     * onCommandResult and onReceiveRegisterResult set it.
     */
    private String registeredRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);

        // Content must be non-null here, while the click handler below also rejects empty content.
        if (context != null && miPushMessage != null && miPushMessage.getContent() != null) {
            Intent intent = new Intent(context.getResources().getString(R.string.receiver_message));
            // setPackage limits delivery to this app's own receivers.
            intent.setPackage(context.getPackageName());
            intent.putExtra("receiver_info", miPushMessage.getContent());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        if (context != null && miPushMessage != null && !StringUtils.isEmpty(miPushMessage.getContent())) {
            Intent intent = new Intent(context.getResources().getString(R.string.receiver_click));
            intent.setPackage(context.getPackageName());
            intent.putExtra("click_info", miPushMessage.getContent());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Reads the first two command arguments, each null when the list is null or too short; for
        // register, the first one is taken as the registration id.
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String args1 = null;
        if (arguments != null && arguments.size() > 0) {
            args1 = arguments.get(0);
        }
        String args2 = null;
        if (arguments != null && arguments.size() > 1) {
            args2 = arguments.get(1);
        }

        if ("register".equals(command)) {
            // A result code of 0 is treated as success; any other code only logs a failure.
            if (miPushCommandMessage.getResultCode() == 0L) {
                registeredRegId = args1;
                LogUtils.info("MiPush.MiMessageReceiver", "Register push success,regId: " + args1);
                // The token is saved before the uid check, so it is kept even when the uid is
                // blank and the alias step is skipped.
                AppPrefs.setPushToken(context, registeredRegId);
                // 设置别名
                if (StringUtils.isBlank(UserSession.getUid())) {
                    LogUtils.info("MiPush.MiMessageReceiver", "uid为空，不进行绑定别名操作");
                    return;
                }
                // The alias and the user account are both set to the same uid.
                com.xiaomi.mipush.sdk.MiPushClient.setAlias(context, UserSession.getUid(), null);
                com.xiaomi.mipush.sdk.MiPushClient.setUserAccount(context, UserSession.getUid(), null);
                LogUtils.info(
                        "MiPush.MiMessageReceiver",
                        "Register push success,regId :" + registeredRegId + "；设置uid：" + UserSession.getUid()
                );
            } else {
                LogUtils.info("MiPush.MiMessageReceiver", "Register push fail");
            }
        }

        // Checked independently of register; a failed set-alias result is not logged.
        if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                LogUtils.info("MiPush.MiMessageReceiver", "set_alias_success:" + args1);
                LogUtils.info("MiPush.MiMessageReceiver", "PushLog:" + miPushCommandMessage.getReason());
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        LogUtils.info("MiPush.MiMessageReceiver", "onReceiveRegisterResult");

        // Only updates registeredRegId; the push token and alias are handled in onCommandResult.
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                registeredRegId = cmdArg1;
            }
        }
    }
}
