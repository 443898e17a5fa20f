/*
 * Base Android application that installs MultiDex when the base context is attached, then in
 * onCreate stores itself in a static field and runs startup work. Leak watching is installed in
 * every process except the analyzer process. The other startup work runs only in the main process,
 * where runInitTasks is posted to a new HandlerThread while onBackgroundInit runs on the calling
 * thread. Subclasses supply isDebugMode, which decides whether debug tooling starts.
 */
package com.priletor.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.multidex.MultiDex;

import com.priletor.core.utils.CrashReporter;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.common.ProcessUtil;
import com.memory.leak.LeakWatcher;

import dagger.android.support.DaggerApplication;

public abstract class BaseApplication extends DaggerApplication {
    private static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after super so that classes from secondary dex files can
        // load before onCreate runs.
        installMultiDex();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before initApp because ensureInitialized and any getAppContext caller read
        // it; until this point getAppContext returns null.
        appContext = this;
        initApp();

    }

    private void initApp() {
        ensureInitialized();
        String processName = ProcessUtil.getProcessName();
        String packageName = appContext.getPackageName();
        // The main process's name equals the package name, so other processes skip both the
        // background tasks and onBackgroundInit.
        if (packageName.equals(processName)) {
            HandlerThread thread = new HandlerThread("app_init_thread");
            thread.start();
            final Handler handler = new Handler(thread.getLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runInitTasks();
                }
            });
            // This runs on the thread that called onCreate, at the same time as runInitTasks on
            // app_init_thread, so neither may assume the other has finished.
            onBackgroundInit();
        }
    }

    /**
     * 主进程中在主线程执行的app初始化函数
     */
    protected void onBackgroundInit() {
    }

    /**
     * 需要在后台线程初始化的任务
     */
    protected void runInitTasks() {
        initCrashReporting();
        initStetho();
    }

    private void initCrashReporting() {
        CrashReporter.initCrashlytics(getAppContext(), isDebugMode());
    }
    /**
     * 初始化chrome调试
     */
    private void initStetho() {
        if (isDebugMode()) {
            Stetho.initializeWithDefaults(this);
        }
    }

    private void ensureInitialized() {
        if (!LeakWatcher.isInAnalyzerProcess(appContext)) {
            LeakWatcher.install(BaseApplication.this);
        }
    }

    /**
     * 初始化 MultiDex
     */
    private void installMultiDex() {
        MultiDex.install(this);
    }

    /**
     * 是否为debug 模式
     *
     * @return flag
     */
    public abstract boolean isDebugMode();

    public static Context getAppContext() {
        return appContext;
    }
}
