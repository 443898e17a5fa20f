/*
 * Lets Dagger's Android injector fill TrainListActivity. The nested abstract Builder is the type
 * Dagger uses to build that injector.
 */
package com.priletor.imgroupchat.train.di.component;

import com.priletor.imgroupchat.train.TrainListActivity;

import dagger.android.AndroidInjector;

public interface TrainListSubcomponent extends AndroidInjector<TrainListActivity> {

    abstract class Builder extends AndroidInjector.Builder<TrainListActivity> {

    }
}
