/*
 * Application entry point that wires the app's startup. It builds the dependency graph from the
 * app component, keeps a static reference to itself, and splits setup across the base class's
 * hooks. onBackgroundInit sets up analytics, HTTP, image loading, routing and IM, and ends with an
 * activity callback that re-initialises IM when it is not ready. runInitTasks sets logging, a
 * global RxJava error handler, statistics, push and the X5 browser. isDebugMode() is passed to the
 * logging, statistics, URL and browser setup, and it returns false.
 */
package com.calravo.chuchutui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;
import com.priletor.browser.x5.view.X5Initializer;
import com.priletor.core.BaseApplication;
import com.priletor.core.utils.ChannelUtil;
import com.priletor.core.utils.CrashReporter;
import com.priletor.imgroupchat.http.repository.ServerConfig;
import com.priletor.microshop.business.repository.ApiUrls;
import com.calravo.chuchutui.business.http.HttpInitializer;
import com.calravo.chuchutui.di.component.DaggerAppComponent;
import com.calravo.chuchutui.im.ImManager;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.core.ImChatManager;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class AppApplication extends BaseApplication {

    private static AppApplication instance;

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Builds the Dagger app component for this application; the DaggerApplication base uses
        // the returned injector to inject the application's own members.
        return DaggerAppComponent.builder().create(this);
    }

    /**
     * Returns null until onCreate() has run, because the static field is only assigned there.
     */
    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() so that getInstance() already returns this object
        // during the base class's own startup work.
        instance = this;
        super.onCreate();
        HttpInitializer.initialize();
    }

    @Override
    protected void onBackgroundInit() {
        super.onBackgroundInit();
        initApp();
        initHttp();
        ImageLoader.getInstance().init(this);
        installMultiDex();
        ImManager.getInstance().init();
        // Registered last, after ImManager.init(), so the resume callback's readiness check and
        // its fallback setupSdk() run against an IM manager that has already been initialised.
        registerImLifecycle();
    }

    /**
     * 友盟参数初始化
     */
    private void initApp() {
        // Starts the analytics agent with the app key from string resources and tags it with the
        // channel reported by ChannelUtil.
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(getAppContext(), getAppContext().getString(R.string.umeng_app_key),
                        ChannelUtil.getChannel()
                )
        );
    }

    @Override
    protected void runInitTasks() {
        super.runInitTasks();
        // isDebugMode() returns false, so LogUtils is disabled before the later steps log through
        // it.
        LogUtils.setEnabled(isDebugMode());
        initCrashReporting();
        ensureInitialized();
        initMiPush();
        initStetho();
    }

    /**
     * RxJava错误监听
     */
    private void initCrashReporting() {
        // Installs a process-wide RxJava error handler. Without one, RxJava 2 rethrows errors that
        // cannot be delivered to a subscriber, which usually crashes the app. Here they are
        // printed and sent to CrashReporter instead, and a null throwable is ignored.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) throws Exception {
                if (throwable != null) {
                    throwable.printStackTrace();
                    CrashReporter.logException(throwable);
                }
            }
        });
    }

    /**
     * X5浏览器初始化
     */
    private void initStetho() {
        X5Initializer.init(getApplicationContext(), isDebugMode());
    }

    /**
     * 统计初始化
     */
    private void ensureInitialized() {
        StatisticManager.getInstance().setContext(getAppContext());
        AnalyticsHelper.init(getAppContext(), ChannelUtil.getChannel(), isDebugMode());
    }

    private void installMultiDex() {
        ARouter.init(this);
    }

    /**
     * Http库初始化.
     */
    private void initHttp() {
        // The micro shop's and group chat's service addresses follow the app's debug flag.
        ApiUrls.setDebugMode(isDebugMode());
        ServerConfig.setDebugMode(isDebugMode());
        HttpManager.getInstance().init(getApplicationContext());
    }

    /**
     * 小米推送
     */
    private void initMiPush() {
        // Registers with the MiPush service using the app id and key from string resources; the
        // outcome arrives later as a "register" command in MiPushMessageReceiver.
        MiPushClient
                .registerPush(this, getAppContext().getResources().getString(R.string.mi_push_app_id),
                        getAppContext().getResources().getString(R.string.mi_push_app_key)
                );

        //打开Log
        Logger.setLogger(this, new LoggerInterface() {
            // Tags are ignored; both log overloads write under the fixed "mipush" tag, and the
            // two-argument form logs only the text.
            @Override
            public void setTag(String tag) {
            }

            @Override
            public void log(String content, Throwable t) {
                LogUtils.debug("mipush", content);
            }

            @Override
            public void log(String content) {
                LogUtils.debug("mipush", content);
            }
        });
        // Application.onCreate runs in every process of the app, so this guard keeps the
        // offline-push listener to the main process.
        if (MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener(
                    new TIMOfflinePushListener() {
                        @Override
                        public void handleNotification(TIMOfflinePushNotification notification) {
                            if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                                //消息被设置为需要提醒
                            }
                        }
                    }
            );
        }
    }


    /**
     * Needs API 14 (ICE_CREAM_SANDWICH), where registerActivityLifecycleCallbacks was added.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerImLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                logLifecycle("onActivityCreated()", activity);
            }

            private void logLifecycle(String method, Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.debug("IM_CHAT", "Application开始进入onActivityResumed()");
                // Runs on every activity resume. If the IM layer reports it is not ready, the SDK
                // is set up again with the application context, so no activity is held. Otherwise
                // the IM manager is told the app has resumed.
                if (ImChatManager.getInstance().isNotReady()) {
                    LogUtils.debug("IM_CHAT", "Application  Service失败，重新初始化IM");
                    ImManager.getInstance().setupSdk(activity.getApplicationContext());
                } else {
                    ImChatManager.getInstance().onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                logLifecycle("onActivityDestroyed()", activity);
            }
        });
    }


}
