/*
 * Binds TrainListContract.View2 to the TrainListActivity instance itself, so anything injected
 * with the list view receives that activity.
 */
package com.priletor.imgroupchat.train.di.module;

import com.priletor.imgroupchat.train.TrainListActivity;
import com.priletor.imgroupchat.train.presenter.TrainListContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ListActivityModule {

    @Provides
    TrainListContract.View2 provideActivity(TrainListActivity activity) {
        return activity;
    }
}
