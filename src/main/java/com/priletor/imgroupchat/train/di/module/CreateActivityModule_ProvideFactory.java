/*
 * Supplies TrainCreateContract.View2 on each get by taking the activity from its provider and
 * passing it through CreateActivityModule.provideActivity. A null result throws with the
 * checkNotNull message instead of being returned. The static create method is a shortcut for the
 * constructor.
 */
package com.priletor.imgroupchat.train.di.module;

import com.priletor.imgroupchat.train.TrainCreateActivity;
import com.priletor.imgroupchat.train.presenter.TrainCreateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateActivityModule_ProvideFactory implements Factory<TrainCreateContract.View2> {
  private final CreateActivityModule module;
  private final Provider<TrainCreateActivity> activityProvider;

  public CreateActivityModule_ProvideFactory(
      CreateActivityModule module, Provider<TrainCreateActivity> activityProvider) {
    // These asserts only check when JVM assertions are enabled; otherwise a null argument is
    // stored as is.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public TrainCreateContract.View2 get() {
    // Asks activityProvider again on every call, and nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideActivity(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrainCreateContract.View2> create(
      CreateActivityModule module, Provider<TrainCreateActivity> activityProvider) {
    return new CreateActivityModule_ProvideFactory(module, activityProvider);
  }
}
