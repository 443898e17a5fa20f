/*
 * Reacts to system broadcasts and to its own alarm broadcasts for the IM connection. A
 * connectivity change becomes a NetworkStatus dispatched through the ImChatManager callback
 * registry. Screen-off or system-dialog-close schedules a one-shot alarm whose PendingIntent comes
 * back to this same receiver with the set-alarm action. When that alarm arrives, the IM session is
 * logged out and the service unbound, but only if the app is in the background. Scheduling and
 * cancelling must build the PendingIntent from the same receiver class, action and request code
 * 1234, or the cancel finds no match.
 */
package com.calravo.imlib.core.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.calravo.core.utils.process.ProcessUtils;
import com.calravo.core.utils.stat.StatUtils;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.callback.NetworkStatus;
import com.calravo.imlib.core.callback.ListenerDispatcher;

/**
 * 监听网络变化/监听开屏和锁屏
 */
public class MonitorBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        // A null intent or an empty action is ignored, so none of the action comparisons below can
        // run on a null action.
        if (null == intent || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        // 监听网络变化
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            notifyNetworkStatus(context);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)
                || intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // 屏幕锁屏或关闭系统对话框时开启退出Alarm
            setLogoutAlarm(context);
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            // 屏幕解锁时不做处理
        } else if (intent.getAction().equals("PRILETOR_SET_ALARM_ACTION")) {
            // Reached when the alarm from setLogoutAlarm fires, since its PendingIntent targets
            // this receiver with this action.
            logoutWhenBackground(context);
        } else if (intent.getAction().equals("PRILETOR_CANCEL_ALARM_ACTION")) {
            cancelLogoutAlarm(context);
        }
    }

    /**
     * 取消退出Alarm
     *
     * @param context
     */
    private void cancelLogoutAlarm(Context context) {
        // With no IM login, it returns before touching AlarmManager.
        if (!ImChatManager.getInstance().isLoggedIn()) {
            LogUtils.debug("IM_CHAT", "cancel alarm break. im isn't login.");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, MonitorBroadcastReceiver.class);
        intent1.setAction("PRILETOR_SET_ALARM_ACTION");
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches, so
        // cancel runs only for an alarm set with this same action and request code.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1234, intent1, PendingIntent.FLAG_NO_CREATE);
        if (null != alarmManager && null != pi) {
            // 取消时传PendingIntent FLAG_NO_CREATE判断是否有相同的PendingIntent,有则直接取消
            alarmManager.cancel(pi);
        }
        LogUtils.debug("IM_CHAT", "cancel alarm to logout im.");
    }

    /**
     * 应用不在前台时，断开连接
     *
     * @param context
     */
    private void logoutWhenBackground(final Context context) {
        // Does nothing until the manager is ready. If the app has returned to the foreground
        // before the alarm fires, the connection is kept.
        if (!ImChatManager.getInstance().isNotReady()) {
            boolean appRunningForeground = ProcessUtils.isAppInForeground(context);
            LogUtils.debug("IM_CHAT", "login out by alarm. isAppRunningForeground:" + appRunningForeground);
            if (!appRunningForeground) {
                ImChatManager.getInstance().logout();
                ImChatManager.getInstance().unbindService();
                StatUtils.onEvent("leave_app_auto_disconnect", "离开APP后自动断开连接");
            }
        }
    }

    /**
     * 开启退出Alarm（锁屏时）
     *
     * @param context
     */
    public void setLogoutAlarm(final Context context) {
        // Needs both a login and a ready manager; otherwise no alarm is scheduled.
        if (ImChatManager.getInstance().isLoggedIn() && !ImChatManager.getInstance().isNotReady()) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // 创建一个Intent,到时发送广播给本接收器
            Intent intent2 = new Intent(context, MonitorBroadcastReceiver.class);
            intent2.setAction("PRILETOR_SET_ALARM_ACTION");
            // 创建PendingIntent对象，已存在时替换其Intent中的Extras数据
            PendingIntent pi = PendingIntent.getBroadcast(context, 1234, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            // The logout fires once the configured timeout (15 minutes by default) has passed.
            long timeInMillis = System.currentTimeMillis() + ImChatManager.getInstance().getTimeoutMillis();
            if (alarmManager != null) {
                // API 23 and above uses setExactAndAllowWhileIdle so the alarm can fire while the
                // device is idle. API 19 to 22 uses setExact, and older versions use set. RTC
                // counts wall-clock time and does not wake the device.
                if (Build.VERSION.SDK_INT >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, timeInMillis, pi);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC, timeInMillis, pi);
                } else {
                    alarmManager.set(AlarmManager.RTC, timeInMillis, pi);
                }
                ImChatManager.getInstance().unregisterReceivers();// 退到后台主动注销广播
                LogUtils.debug("IM_CHAT", "set alarm at " + timeInMillis + " to logout im.");
            }
        } else {
            LogUtils.debug("IM_CHAT", "set alarm break. im isn't login.");
        }
    }

    /**
     * 通知网络变化
     *
     * @param context
     */
    private void notifyNetworkStatus(Context context) {
        // With no registry there is no listener to tell, so it returns.
        ListenerDispatcher callbackRegistry = ImChatManager.getInstance().getCallbackRegistry();
        if (null == callbackRegistry) {
            return;
        }
        // The checks run in order: connected, then connecting. Otherwise a Wi-Fi or mobile type
        // reported by NetworkUtils maps to DISCONNECTED, and anything else maps to
        // NETWORK_UNAVAILABLE.
        if (NetworkUtils.isConnected(context)) {
            callbackRegistry.dispatchNetworkStatus(NetworkStatus.CONNECTED);
        } else if (NetworkUtils.isConnecting(context)) {
            callbackRegistry.dispatchNetworkStatus(NetworkStatus.CONNECTING);
        } else {
            if (NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context)) {
                callbackRegistry.dispatchNetworkStatus(NetworkStatus.DISCONNECTED);
            } else {
                callbackRegistry.dispatchNetworkStatus(NetworkStatus.NETWORK_UNAVAILABLE);
            }
        }
    }
}
