/*
 * Supplies TrainListContract.View2 on each get by taking the activity from its provider and
 * passing it through ListActivityModule.provideActivity. A null result throws with the
 * checkNotNull message instead of being returned. The static create method is a shortcut for the
 * constructor.
 */
package com.priletor.imgroupchat.train.di.module;

import com.priletor.imgroupchat.train.TrainListActivity;
import com.priletor.imgroupchat.train.presenter.TrainListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListActivityModule_ProvideFactory implements Factory<TrainListContract.View2> {
  private final ListActivityModule module;
  private final Provider<TrainListActivity> activityProvider;

  public ListActivityModule_ProvideFactory(
      ListActivityModule module, Provider<TrainListActivity> activityProvider) {
    // These asserts only check when JVM assertions are enabled; otherwise a null argument is
    // stored as is.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public TrainListContract.View2 get() {
    // Asks activityProvider again on every call, and nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideActivity(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrainListContract.View2> create(
      ListActivityModule module, Provider<TrainListActivity> activityProvider) {
    return new ListActivityModule_ProvideFactory(module, activityProvider);
  }
}
