/*
 * Binds TrainCreateContract.View2 to the TrainCreateActivity instance itself, so anything injected
 * with the create view receives the activity being injected.
 */
package com.priletor.imgroupchat.train.di.module;

import com.priletor.imgroupchat.train.TrainCreateActivity;
import com.priletor.imgroupchat.train.presenter.TrainCreateContract;

import dagger.Module;
import dagger.Provides;

@Module
public class CreateActivityModule {

    @Provides
    TrainCreateContract.View2 provideActivity(TrainCreateActivity activity){
        return activity;
    }
}
