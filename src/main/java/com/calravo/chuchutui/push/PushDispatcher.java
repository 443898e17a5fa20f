package com.calravo.chuchutui.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.push.domain.PushInfo;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.core.utils.log.LogUtils;

public class PushDispatcher {

    public boolean handlePushMessage(Context context, String receiverInfo) {
        if (TextUtils.isEmpty(receiverInfo) || context == null) {
            return false;
        }

        PushInfo pushInfo = JsonUtils.fromJson(receiverInfo, PushInfo.class);
        if (pushInfo == null) {
            return false;
        }
        // 对服务器返回的制定时间进行判断，是否在该推送时间内
        if (!(pushInfo.getStartTime() <= System.currentTimeMillis() && System.currentTimeMillis() <= pushInfo.getEndTime())) {
            LogUtils.info("", "time is out of data: ");
            return false;
        }
        showPushNotification(context, pushInfo);
        return true;
    }

    private void showPushNotification(Context context, PushInfo pushInfo) {
        NotificationHelper.showNotificationWithImage(context, createClickIntent(context, pushInfo), pushInfo.getTicker(), pushInfo.getTitle(), pushInfo.getText(), pushInfo.getMsgImgUrl());
    }

    private PendingIntent createClickIntent(Context context, PushInfo pushInfo) {
        String template = pushInfo.getTemplate();
        if (TextUtils.isEmpty(template)) {
            // A push without a template opens home, as the click receiver routes it.
            pushInfo.setTemplate("HOME");
        }
        // The action is the receiver_click string, so the broadcast goes to this app's receiver
        // registered for that action; it carries the push as JSON in "click_info", as a clicked
        // Xiaomi notification does.
        Intent intent = new Intent(context.getString(R.string.receiver_click));
        intent.setPackage(context.getPackageName());
        intent.putExtra("click_info", JsonUtils.toJson(pushInfo));
        // A distinct request code stops FLAG_UPDATE_CURRENT from overwriting the extras of an
        // earlier pending intent. The cast to int wraps after about 24.8 days of uptime.
        int requestCode = (int) SystemClock.uptimeMillis();
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
