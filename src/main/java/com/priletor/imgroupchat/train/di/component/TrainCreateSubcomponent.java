/*
 * Lets Dagger's Android injector fill TrainCreateActivity. The nested abstract Builder is the type
 * Dagger uses to build that injector.
 */
package com.priletor.imgroupchat.train.di.component;

import com.priletor.imgroupchat.train.TrainCreateActivity;

import dagger.android.AndroidInjector;

public interface TrainCreateSubcomponent extends AndroidInjector<TrainCreateActivity> {

    abstract class Builder extends AndroidInjector.Builder<TrainCreateActivity> {

    }
}
