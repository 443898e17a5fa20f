/*
 * Hosts the IM runtime in an Android service. onCreate starts ImRuntime and installs a
 * CrashHandler as the default uncaught-exception handler for the process's threads. onBind returns
 * a new LibHandler as the binder. onUnbind tells that handler the socket is down.
 */
package com.calravo.imlib.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.LibHandler;
import com.calravo.imlib.core.crash.CrashHandler;

public class IMChatService extends Service {

    private LibHandler libHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug("IM_CHAT", "im chat service onCreate.");

        // 开启IM相关服务
        ImRuntime.getInstance().init(this);

        // Crash处理
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.debug("IM_CHAT", "im chat service onBind.");
        // Each bind creates a new LibHandler and replaces the field, so onUnbind notifies only the
        // most recent one.
        libHandler = new LibHandler();
        return libHandler;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.debug("IM_CHAT", "im chat service onUnbind.");
        // 主动解绑定服务，通知socket断开
        if (null != libHandler) {
            libHandler.notifySocketStatus(true);
        }
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug("IM_CHAT", "im chat Service onStartCommand.");
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("IM_CHAT", "im chat service onDestroy.");
    }
}
