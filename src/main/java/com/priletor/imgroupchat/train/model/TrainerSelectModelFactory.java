/*
 * Dagger factory that builds a fresh TrainerSelectModel on every get call and runs the members
 * injector on it before returning it, so each request gets its own model.
 */
package com.priletor.imgroupchat.train.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TrainerSelectModelFactory implements Factory<TrainerSelectModel> {
  private final MembersInjector<TrainerSelectModel> modelProvider;

  public TrainerSelectModelFactory(MembersInjector<TrainerSelectModel> modelProvider) {
    // The assert is checked only when Java assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public TrainerSelectModel get() {
    return newInstance();
  }

  public TrainerSelectModel newInstance() {
    return MembersInjectors.injectMembers(modelProvider, new TrainerSelectModel());
  }

  public static Factory<TrainerSelectModel> create(
      MembersInjector<TrainerSelectModel> modelProvider) {
    return new TrainerSelectModelFactory(modelProvider);
  }
}
