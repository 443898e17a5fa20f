/*
 * Holds an immutable set of chat settings that can only be made through the nested Builder.
 * Creating a Builder already fills most fields with defaults: notification flags read from shared
 * preferences, a main-thread Handler, a started background HandlerThread with its Handler, a fresh
 * listener dispatcher and a 15-minute timeout. Optional setters then replace single values, and
 * build copies the builder's fields into the final fields here, so setter calls made after build
 * do not reach that config.
 */
package com.calravo.imlib.core;

import android.content.Context;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.bean.ChatOption;
import com.calravo.imlib.core.callback.ListenerDispatcher;

import java.util.List;

public final class ChatConfig {

    private final boolean notifyEnabled;

    private final boolean reconnectEnabled;

    private final boolean loggingEnabled;

    private final Context context;

    private final Resources resources;

    /**
     * Bound to the main looper by default, so work posted here runs on the UI thread.
     */
    private final Handler mainHandler;

    /**
     * Runs on the builder's own im_main_worker thread, so work posted here stays off the main
     * thread.
     */
    private final Handler workerHandler;

    private final ListenerDispatcher callback;

    private final ChatOption chatOption;

    private final String appKey;

    private final AppSPKeyInfo spKeyInfo;

    private final List<String> hosts;

    /**
     * Stored in milliseconds; the builder converts from seconds, giving 900000 by default.
     */
    private final long timeoutMillis;

    private final boolean keepAlive;

    private ChatConfig(Builder builder) {
        this.context = builder.context;
        // Resources come from the application context the Builder stored, not from the context the
        // caller passed in.
        this.resources = this.context.getResources();

        this.notifyEnabled = builder.notifyEnabled;
        this.reconnectEnabled = builder.reconnectEnabled;
        this.loggingEnabled = builder.loggingEnabled;

        this.mainHandler = builder.mainHandler;
        this.workerHandler = builder.workerHandler;
        this.callback = builder.callback;
        this.chatOption = builder.chatOption;

        this.spKeyInfo = builder.spKeyInfo;
        this.keepAlive = builder.keepAlive;
        this.timeoutMillis = builder.timeoutMillis;
        this.hosts = builder.hosts;
        this.appKey = builder.appKey;
    }

    public boolean isNotifyEnabled() {
        return this.notifyEnabled;
    }

    public boolean isReconnectEnabled() {
        return this.reconnectEnabled;
    }

    public Context getContext() {
        return this.context;
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    public Handler getWorkerHandler() {
        return this.workerHandler;
    }

    public ChatOption getChatOption() {
        return this.chatOption;
    }

    public AppSPKeyInfo getSpKeyInfo() {
        return this.spKeyInfo;
    }

    public boolean isKeepAlive() {
        return this.keepAlive;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        /**
         * Default timeout in seconds: 15 * 60 = 900, that is 15 minutes.
         */
        private static final long TIMEOUT = 15 * 60;

        private HandlerThread workerThread;
        private Context context;
        private boolean notifyEnabled;
        private boolean reconnectEnabled;
        private boolean loggingEnabled;
        private Handler mainHandler;
        private Handler workerHandler;
        private ListenerDispatcher callback;
        private ChatOption chatOption;
        private String appKey;
        private AppSPKeyInfo spKeyInfo;
        private List<String> hosts;
        private long timeoutMillis;
        private boolean keepAlive;

        public Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("context can't be null.");
            }
            // Keeps only the application context, so the config does not hold on to an Activity or
            // other short-lived context.
            this.context = context.getApplicationContext();
            this.initDefaults();
        }

        public ChatConfig build() {
            ChatConfig chatConfig = new ChatConfig(this);
            return chatConfig;
        }

        /**
         * Runs once from the constructor, so the null checks on the handlers and the thread always
         * pass, and each new Builder starts its own im_main_worker thread.
         */
        private void initDefaults() {
            this.notifyEnabled = true;
            this.reconnectEnabled = true;
            this.loggingEnabled = true;

            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }

            if (this.workerThread == null) {
                this.workerThread = new HandlerThread("im_main_worker");
                // The thread has to be started first, because HandlerThread.getLooper returns null
                // for a thread that is not alive.
                this.workerThread.start();
            }

            if (this.workerHandler == null) {
                this.workerHandler = new Handler(workerThread.getLooper());
            }

            this.callback = new ListenerDispatcher();
            // Preferences are read here, when the Builder is created, so settings saved later only
            // show up in a Builder created after them.
            this.chatOption = createChatOption();
            this.spKeyInfo = new AppSPKeyInfo();
            this.keepAlive = true;
            this.timeoutMillis = TIMEOUT * 1000;
        }

        /**
         * Each preference falls back to a default when unset: notice, sound and vibration default
         * to enabled, and the ring URI defaults to the system notification sound, which is turned
         * into a string and parsed back into a Uri.
         */
        private ChatOption createChatOption() {
            ChatOption chatOption = new ChatOption();
            chatOption.setNotificationEnable(PreferenceUtils.getBoolean2(
                    context, "im_spkeys_chat_notice_enable", true));
            chatOption.setNoticedBySound(PreferenceUtils.getBoolean2(
                    context, "im_spkeys_chat_notice_ring_enable", true));
            chatOption.setRingUri(UriUtils.parseUri(PreferenceUtils.getString2(
                    context, "im_spkeys_chat_notice_ring_uri",
                    UriUtils.uriToString(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)))));
            chatOption.setNoticedByVibrate(PreferenceUtils.getBoolean2(
                    context, "im_spkeys_chat_notice_vibrator_enable", true));
            return chatOption;
        }

        public Builder setNotifyEnabled(boolean notifyEnabled) {
            this.notifyEnabled = notifyEnabled;
            return this;
        }

        public Builder setReconnectEnabled(boolean reconnectEnabled) {
            this.reconnectEnabled = reconnectEnabled;
            return this;
        }

        public Builder setSpKeyInfo(AppSPKeyInfo spKeyInfo) {
            this.spKeyInfo = spKeyInfo;
            return this;
        }

        public Builder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public Builder setHosts(List<String> hosts) {
            this.hosts = hosts;
            return this;
        }

        // the given value is in seconds; non-positive values fall back to the default
        public Builder setTimeoutMillis(long timeoutMillis) {
            // Example: 0 or -5 becomes 900 seconds, stored as 900000 ms, while an input of 30 is
            // stored as 30000 ms.
            if (timeoutMillis <= 0) {
                timeoutMillis = TIMEOUT;
            }

            this.timeoutMillis = timeoutMillis * 1000;
            return this;
        }
    }
}
