/*
 * Module that binds SplashContract.View to the SplashActivity passed in, so the activity itself is
 * the splash view.
 */
package com.calravo.chuchutui.splash.di.module;

import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.chuchutui.splash.SplashContract;

public class SplashModule {
    SplashContract.View provideSplashView(SplashActivity splashActivity) {
        return splashActivity;
    }
}
