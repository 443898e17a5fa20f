/*
 * Dagger factory that returns a new TrainListPresenter on every get call, with its view, model,
 * context and preference store injected by the given members injector before it is handed out.
 */
package com.priletor.imgroupchat.train.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TrainListPresenterFactory implements Factory<TrainListPresenter> {
  private final MembersInjector<TrainListPresenter> presenterProvider;

  public TrainListPresenterFactory(MembersInjector<TrainListPresenter> presenterProvider) {
    // The assert is checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TrainListPresenter get() {
    return newInstance();
  }

  public TrainListPresenter newInstance() {
    return MembersInjectors.injectMembers(presenterProvider, new TrainListPresenter());
  }

  public static Factory<TrainListPresenter> create(
      MembersInjector<TrainListPresenter> presenterProvider) {
    return new TrainListPresenterFactory(presenterProvider);
  }
}
