/*
 * Dagger AndroidInjector for UpdateRecPersonActivity; Dagger uses its abstract Builder to create
 * the injector for each activity.
 */
package com.calravo.chuchutui.account.di.component;

import com.calravo.chuchutui.account.activity.UpdateRecPersonActivity;

import dagger.android.AndroidInjector;

public interface UpdateRecPersonActivityComponent extends AndroidInjector<UpdateRecPersonActivity> {
    abstract class Builder extends AndroidInjector.Builder<UpdateRecPersonActivity> {
    }
}
