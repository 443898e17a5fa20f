/*
 * Shows a system notification for an incoming chat message while the app is in the background.
 * pushMessage checks the context and foreground state, then has buildNotification assemble it,
 * with vibration and sound taken from the ChatOption. It attaches one PendingIntent that opens the
 * chat screen and one that broadcasts to RemoveNotificationReceiver on dismissal. The notification
 * is posted under an id taken from the sender uid, and the screen is woken if it is off.
 * setContext must come before pushMessage; without setChatOption there is no vibration or sound.
 */
package com.calravo.imlib.core.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.process.ProcessUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.bean.ChatOption;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.receiver.RemoveNotificationReceiver;
import com.calravo.imlib.core.util.MessageUtils;

/***********************************************************************************
 * :推送消息
 * <p/>
 ********************************************************************************************/
public class PushNotifier {
    /**
     * Required by every build step; pushMessage does nothing while it is null.
     */
    private Context context;
    //消息通知
    private NotificationManagerCompat notificationManager;
    //设置信息
    private ChatOption mChatOptions;
    //震动形式
    private long[] pattern = new long[]{0, 200, 100, 200};

    /**
     * 设置Context
     *
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /***
     * 设置chatOption
     *
     * @param mChatOptions
     */
    public void setChatOption(ChatOption mChatOptions) {
        this.mChatOptions = mChatOptions;
    }

    /**
     * show a notification for a new message
     *
     * @param message
     */
    public void pushMessage(Message message, User user) {
        // A null message or an unset context ends the call before anything is built.
        if (message == null || context == null) {
            return;
        }

        // No notification is shown while the app is in the foreground.
        if (ProcessUtils.isAppOnForeground(context)) {
            return;
        }

        LogUtils.debug("IM_CHAT", "消息推送...");
        Notification notification = buildNotification(message, user);
        if (notification != null) {
            // The manager is created on first use and then reused.
            if (notificationManager == null) {
                notificationManager = NotificationManagerCompat.from(context);
            }
            // If the user has turned off notifications, nothing is posted, but the screen wake
            // below still runs.
            boolean notificationEnable = notificationManager.areNotificationsEnabled();
            if (notificationEnable) {
                // The id is the sender uid with the shop suffix stripped, parsed as an int, e.g.
                // "1024" gives 1024; a newer message from the same sender replaces that sender's
                // notification instead of stacking.
                int notifyId = StringUtils.parseInt(ImRuntime.stripShopSuffix(message.getFrom_uid()));
                notificationManager.notify(notifyId, notification);
            } else {
                LogUtils.debug("IM_CHAT", "消息推送被关闭...");
            }

            if (context != null && !ScreenUtils.isScreenOn(context)) {
                ScreenUtils.wakeUpScreen(context);
            }
        }
    }

    /**
     * build the notification
     *
     * @param message
     * @param user
     * @return
     */
    private Notification buildNotification(Message message, User user) {
        NotificationCompat.Builder imBuilder = new NotificationCompat.Builder(context);

        // A missing user gives an empty title instead of a failure.
        String contentTitle = user == null ? "" : user.getNick_name();
        // Text and ticker both use the summary of the JSON content; the large icon comes from the
        // app icon id in the runtime's sp key info; null vibrate and sound values mean none.
        imBuilder.setContentTitle(contentTitle)
                .setContentText(MessageUtils.summaryFromJson(message.getContent()))
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.im_icon_push_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ImRuntime.getInstance().getSpKeyInfo().getAppIconId()))
                .setColor(context.getResources().getColor(R.color.color_logo))
                .setTicker(MessageUtils.summaryFromJson(message.getContent()))
                .setContentIntent(buildContentIntent(message))
                .setDeleteIntent(buildDeleteIntent(message))
                .setVibrate(getVibratePattern())
                .setSound(getSoundUri());

        Notification notification = imBuilder.build();

        return notification;
    }

    /**
     * get the vibrate pattern
     *
     * @return
     */
    public long[] getVibratePattern() {
        // Returns the shared pattern array, not a copy: wait 0 ms, vibrate 200 ms, pause 100 ms,
        // vibrate 200 ms.
        long[] vibrateTemp = null;
        if (mChatOptions != null && mChatOptions.isNoticedByVibrate()) {
            vibrateTemp = pattern;
        }
        return vibrateTemp;
    }

    /***
     * get the default uri
     *
     * @return
     */
    public Uri getSoundUri() {
        Uri ret = null;
        if (mChatOptions != null && mChatOptions.isNoticedBySound()) {
            // A custom ring URI from the options wins; otherwise the system's default notification
            // sound is used.
            ret = mChatOptions.getRingUri() == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : mChatOptions.getRingUri();
        }
        return ret;
    }

    /**
     * build content intent
     *
     * @param message
     * @return
     */
    private PendingIntent buildContentIntent(Message message) {
        //chatting screen
        int requestCode = ImRuntime.stripShopSuffix(message.getFrom_uid()).hashCode();
        // The request code is the hash of the stripped uid, so with FLAG_UPDATE_CURRENT each
        // sender keeps one PendingIntent whose extras are refreshed by its latest message.
        Intent notificationIntent = new Intent();
        String appPkgName = context.getPackageName();
        notificationIntent.setPackage(appPkgName);
        // An implicit intent by action string, limited to this package; CATEGORY_DEFAULT is needed
        // for startActivity to resolve it.
        notificationIntent.setAction("com.calravo.imlib.ui.activity.ChatActivity");
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        Bundle params = new Bundle();
        params.putString("template", "NATIVE_CUSTOMER");
        // The query extra is JSON such as {"targetId":"1024"}, naming the chat to open.
        JSONObject fromUid = new JSONObject();
        fromUid.put("targetId", ImRuntime.stripShopSuffix(message.getFrom_uid()));
        params.putString("query", fromUid.toJSONString());
        params.putString("back_template", "");
        params.putString("back_query", "");
        notificationIntent.putExtras(params);
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    /**
     * build the delete intent
     *
     * @param message
     * @return
     */
    private PendingIntent buildDeleteIntent(Message message) {
        // The request code comes from the message id's hash, with 0 when the id is null.
        int requestCode = message.getId() == null ? 0 : message.getId().hashCode();
        Intent intent = new Intent(context, RemoveNotificationReceiver.class);
        String appPkgName = context.getPackageName();
        intent.setPackage(appPkgName);
        // Dismissing the notification sends this broadcast to RemoveNotificationReceiver within
        // the app.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return deleteIntent;
    }

}
