/*
 * Dagger injector for LoginActivity, created through its abstract Builder for each activity.
 */
package com.calravo.chuchutui.account.di.component;

import com.calravo.chuchutui.account.activity.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivityComponent extends AndroidInjector<LoginActivity> {
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
    }
}
