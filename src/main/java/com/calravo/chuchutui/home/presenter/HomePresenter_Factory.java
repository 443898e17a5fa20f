/*
 * Dagger factory for HomePresenter. Each get creates a new presenter with the no-arg constructor
 * and runs the members injector on it, so every presenter starts with an empty tab list.
 */
package com.calravo.chuchutui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds HomePresenter with its no-arg constructor, then injects its members on every get().
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  public HomePresenter_Factory(MembersInjector<HomePresenter> membersInjector) {
    // Effective only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HomePresenter());
  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector) {
    return new HomePresenter_Factory(membersInjector);
  }
}
