/*
 * Posts one notification that fires a given PendingIntent when tapped. Both methods return without
 * posting when the content text or the intent is null. showNotificationWithImage checks the same
 * inputs and then calls showNotification.
 */
package com.calravo.chuchutui.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.calravo.chuchutui.R;
import com.calravo.core.utils.device.DeviceUtils;

import java.util.Random;

public class NotificationHelper {

    public static void showNotificationWithImage(Context context, PendingIntent intent, String ticker, String msgTitle, String msgContent, String msgImgUrl) {
        // A null intent stops the notification here.
        if (msgContent == null || intent == null) {
            return;
        }
        // msgImgUrl is not passed on, so the notification shows no image from it.
        showNotification(context, intent, ticker, msgTitle, msgContent);
    }

    public static void showNotification(Context context, PendingIntent intent, String ticker, String msgTitle, String msgContent) {
        if (msgContent == null || intent == null) {
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(intent).setWhen(System.currentTimeMillis())
                .setTicker(ticker).setOngoing(false)
                .setSmallIcon(R.drawable.icon_small_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(context.getResources().getColor(R.color.color_4397ff))
                .setContentTitle(msgTitle).setContentText(msgContent);

        // Priority is set only when DeviceUtils.shouldUseLowPriority() is true; otherwise the
        // builder's own default stays.
        if (DeviceUtils.shouldUseLowPriority()) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        Notification notify = builder.build();
        // Assigning instead of OR-ing replaces any flags build() set and leaves only auto-cancel,
        // so a tap dismisses the notification.
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        // A random id gives each notification its own slot instead of replacing the last one. Two
        // posts that draw the same id replace each other.
        int notificationId = new Random().nextInt();
        // getSystemService can return null, and then nothing is posted.
        if (mNotificationManager != null) {
            mNotificationManager.notify(notificationId, notify);
        }
    }
}
