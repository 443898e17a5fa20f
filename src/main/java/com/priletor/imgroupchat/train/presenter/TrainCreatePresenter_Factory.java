/*
 * Each get builds a new TrainCreatePresenter with its no-argument constructor, then fills its
 * fields through the members injector. Every instance therefore comes with its view, model,
 * context and data cache set.
 */
package com.priletor.imgroupchat.train.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TrainCreatePresenter_Factory implements Factory<TrainCreatePresenter> {
  private final MembersInjector<TrainCreatePresenter> membersInjector;

  public TrainCreatePresenter_Factory(MembersInjector<TrainCreatePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TrainCreatePresenter get() {
    // Uses a new instance on every call, with no scoping or reuse here.
    return MembersInjectors.injectMembers(membersInjector, new TrainCreatePresenter());
  }

  public static Factory<TrainCreatePresenter> create(
      MembersInjector<TrainCreatePresenter> membersInjector) {
    return new TrainCreatePresenter_Factory(membersInjector);
  }
}
