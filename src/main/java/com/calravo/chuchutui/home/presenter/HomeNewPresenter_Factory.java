/*
 * Dagger factory for HomeNewPresenter. Every get builds a new presenter and runs the members
 * injector on it, so two gets never share a page field or a view.
 */
package com.calravo.chuchutui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds HomeNewPresenter with its no-arg constructor, then injects its members on every get().
 */
public final class HomeNewPresenter_Factory implements Factory<HomeNewPresenter> {
  private final MembersInjector<HomeNewPresenter> membersInjector;

  public HomeNewPresenter_Factory(MembersInjector<HomeNewPresenter> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeNewPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HomeNewPresenter());
  }

  public static Factory<HomeNewPresenter> create(MembersInjector<HomeNewPresenter> membersInjector) {
    return new HomeNewPresenter_Factory(membersInjector);
  }
}
