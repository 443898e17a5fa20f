/*
 * Runs a background service that keeps a small floating chat button on screen for one group
 * conversation and auto-plays that group's incoming voice messages while the button is visible.
 * start() puts the conversation id and type in the Intent, and onStartCommand stores them and
 * shows the window. The state field (1 shown, 2 hidden) gates the flow: showMinimized and
 * hideMinimized return early when already in their target state, and update() acts only while
 * shown. Activity resumes, the home key, an incoming call or a close-type custom message hide the
 * window or stop the service, and onDestroy undoes each registration made in onCreate.
 */
package com.priletor.imgroupchat.groupchat.minimize;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.helper.AudioAutoPlayer;
import com.priletor.imgroupchat.groupchat.domain.BaseCustomData;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.io.UnsupportedEncodingException;
import java.util.Observable;
import java.util.Observer;

/**
 * 最小化服务，显示最小化聊天窗口，播放语音消息
 */
public class MinimizeChatService extends Service implements Observer {
    /**
     * Floating window, built with the application context so it is not tied to any activity's
     * lifetime.
     */
    private MinimizeChatWindow minimizeWindow;
    private AudioAutoPlayer chatSoundPlayer;
    // 1：小窗显示中，2：小窗已隐藏
    private int state;
    /**
     * Group id taken from the start Intent; update() compares it with each message's conversation
     * peer, so while it is null every message is dropped.
     */
    private String identify;
    private TIMConversationType conversationType;

    /**
     * Calling this again while the service runs re-enters onStartCommand and replaces identify and
     * conversationType, but showMinimized returns early when already shown, so the window only
     * gets the new values after a hide and show.
     */
    public static void start(Context context, String identify, TIMConversationType conversationType) {
        Intent intent = new Intent(context, MinimizeChatService.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra("identify", identify);
        intent.putExtra("conversation_type", conversationType);
        context.startService(intent);
    }

    /**
     * Stopping the service runs onDestroy, which hides the window and drops every registration.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, MinimizeChatService.class);
        intent.setPackage(context.getPackageName());
        context.stopService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is paused at creation; showMinimized calls start() on it once the window is
        // shown.
        chatSoundPlayer = new AudioAutoPlayer(getApplicationContext());
        chatSoundPlayer.pauseAutoPlay();
        // Registers for dispatched messages, which arrive in update().
        MessageEventDispatcher.getInstance().addObserver(this);
        minimizeWindow = new MinimizeChatWindow(getApplicationContext());
        // Lifecycle callbacks cover every activity of the application, so any resume can show or
        // hide the window.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // homeKeyReceiver inspects the reason extra of this broadcast for the home key.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // 电话接听事件
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared first so a null Intent (the system restarting this sticky service) leaves both
        // null rather than keeping stale values; the view's openChat then ignores taps.
        identify = null;
        conversationType = null;
        if (intent != null) {
            identify = intent.getStringExtra("identify");
            conversationType = (TIMConversationType) intent.getSerializableExtra("conversation_type");
        }
        showMinimized();
        // START_STICKY asks the system to recreate the service after it is killed, redelivering a
        // null Intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // 不在关注消息观察
        MessageEventDispatcher.getInstance().deleteObserver(this);
        // 隐藏小窗
        hideMinimized();
        // 停止语音播放
        super.onDestroy();
        // Released after hideMinimized has already stopped playback; nulling it makes the later
        // null checks skip it.
        if (chatSoundPlayer != null) {
            chatSoundPlayer.release();
            chatSoundPlayer = null;
        }
        // 取消注册
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        // These must match the registerReceiver calls in onCreate.
        unregisterReceiver(homeKeyReceiver);
        unregisterReceiver(phoneStateReceiver);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Voice messages that arrive while the window is hidden (state 2) are dropped, not queued
        // for later.
        if (o != null && arg != null && state == 1 && arg instanceof TIMMessage) {
            TIMMessage msg = (TIMMessage) arg;
            // 自己发的消息无需处理
            if (msg.isSelf()) return;

            // 非群聊相关消息无需处理
            TIMConversation conversation = msg.getConversation();
            // Only group messages from the stored conversation pass; a private chat with the same
            // peer id is rejected by the type check.
            if (conversation == null || conversation.getType() != TIMConversationType.Group || !conversation.getPeer().equals(identify))
                return;

            // Only the first element is inspected, so a close element in any later position has no
            // effect.
            TIMElem elem = msg.getElement(0);
            if (elem != null) {
                // 关闭小窗的消息
                if (elem instanceof TIMCustomElem && isCloseMessage((TIMCustomElem) elem)) {
                    // onDestroy runs next and hides the window, releases the player and
                    // unregisters everything.
                    stopSelf();
                    // 语音消息，播放
                } else if (TIMElemType.Sound == elem.getType() && chatSoundPlayer != null) {
                    // Voice messages are queued on the player rather than played at once, so
                    // several in a row play in order.
                    chatSoundPlayer.enqueue(ChatMessageItem.create(msg));
                }
            }
        }
    }

    /**
     * Only onActivityResumed acts; every other callback is empty.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // 聊天界面显示时隐藏小窗，聊天界面消失后显示小窗
            if (activity != null) {
                // Exact class-name match, so a subclass of IMChatActivity counts as a non-chat
                // screen and shows the window.
                if (activity.getClass().getName().equals(IMChatActivity.class.getName())) {
                    hideMinimized();
                } else {
                    showMinimized();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * The window is added before identify and type are set, and playback resumes only here, so
     * sound plays only while the window is visible.
     */
    private void showMinimized() {
        if (state == 1) return;
        state = 1;

        // 显示小窗口
        if (minimizeWindow != null) {
            minimizeWindow.show();
            minimizeWindow.setIdentify(identify);
            minimizeWindow.setConversationType(conversationType);
        }

        // 开启语音播放
        if (chatSoundPlayer != null) {
            chatSoundPlayer.start();
        }
    }

    /**
     * Stops playback before removing the window; the guard keeps removeView from being called on a
     * view that is not attached.
     */
    private void hideMinimized() {
        // 已隐藏则无需处理
        if (state == 2) return;
        state = 2;

        // 停止语音播放
        if (chatSoundPlayer != null) {
            chatSoundPlayer.stop();
        }

        // 隐藏小窗口
        if (minimizeWindow != null) {
            minimizeWindow.hide();
        }
    }

    /**
     * Only the home key reason hides the window; the recent-apps branch does nothing, and the next
     * resume of a non-chat activity shows it again.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 点击home键
                    hideMinimized();
                } else if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    // 点击最近使用的应用
                }
            }
        }
    };

    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                // Only ringing stops the service; off-hook and idle states are ignored.
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        // 来电时关闭小窗
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Returns false for null or empty data, a failed decode or any other type code; otherwise the
     * bytes are read as UTF-8 text, decoded by ParamsCodec into BaseCustomData, and its type is
     * compared with the close code.
     */
    private boolean isCloseMessage(TIMCustomElem elem) {
        boolean result = false;
        String dataStr;
        byte[] data = elem.getData();
        if (data != null && data.length > 0) {
            try {
                dataStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                dataStr = null;
            }
            if (!TextUtils.isEmpty(dataStr)) {
                BaseCustomData customData = ParamsCodec.decode(dataStr, BaseCustomData.class);
                // 519005：关闭小窗的自定义消息类型
                if (customData != null && customData.getType() == 519005) {
                    return true;
                }
            }
        }
        return result;
    }
}
