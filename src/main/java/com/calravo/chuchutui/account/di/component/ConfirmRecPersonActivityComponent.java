/*
 * Dagger AndroidInjector for ConfirmRecPersonActivity; Dagger uses its abstract Builder to create
 * the injector for each activity.
 */
package com.calravo.chuchutui.account.di.component;

import com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity;

import dagger.android.AndroidInjector;

public interface ConfirmRecPersonActivityComponent extends AndroidInjector<ConfirmRecPersonActivity> {
    abstract class Builder extends AndroidInjector.Builder<ConfirmRecPersonActivity> {
    }
}
