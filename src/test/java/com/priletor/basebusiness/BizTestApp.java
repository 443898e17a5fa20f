/*
 * Test application that keeps BaseApplication's start-up but replaces the app's Dagger component
 * with a hand-written injector. Tests put activity injector factories into ACTIVITY_INJECTORS,
 * keyed by activity class, before the activity is created.
 */
package com.priletor.basebusiness;

import android.app.Activity;

import com.priletor.core.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/**
 * Test application for the basebusiness tests: the app's base application (so
 * BaseApplication.getAppContext() is set) with an activity injector for the activities a test
 * registers, instead of the whole app component.
 */
public class BizTestApp extends BaseApplication {

    /**
     * Static and shared by every test in the JVM, so an entry stays until a test removes it.
     */
    public static final Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> ACTIVITY_INJECTORS =
            new HashMap<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>();

    @Override
    protected AndroidInjector<? extends dagger.android.support.DaggerApplication> applicationInjector() {
        return new AndroidInjector<dagger.android.support.DaggerApplication>() {
            @Override
            public void inject(dagger.android.support.DaggerApplication app) {
                DaggerApplication_MembersInjector.injectActivityInjector(app, new Provider<DispatchingAndroidInjector<Activity>>() {
                    @Override
                    public DispatchingAndroidInjector<Activity> get() {
                        // A new dispatcher is built from the map on each get, so factories added
                        // after start-up are still found.
                        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ACTIVITY_INJECTORS);
                    }
                });
                // Also runs DaggerApplication's setInjected member injection, as a generated
                // component would after injecting.
                DaggerApplication_MembersInjector.injectSetInjected((DaggerApplication) app);
            }
        };
    }

    @Override
    public boolean isDebugMode() {
        // Code that asks whether the app is in debug mode sees a release build.
        return false;
    }
}
