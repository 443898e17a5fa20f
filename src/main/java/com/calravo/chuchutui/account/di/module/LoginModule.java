/*
 * Supplies LoginView by returning the LoginActivity instance itself for the presenter to use.
 */
package com.calravo.chuchutui.account.di.module;

import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.account.mvp.LoginView;

public class LoginModule {
    LoginView provideView(LoginActivity activity) {
        return activity;
    }
}
