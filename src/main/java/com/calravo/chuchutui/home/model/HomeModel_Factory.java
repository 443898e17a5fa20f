/*
 * Dagger factory for HomeModel. Each get creates a new instance and member-injects it; the factory
 * never caches, so any scoping must come from whatever wraps it.
 */
package com.calravo.chuchutui.home.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds HomeModel with its no-arg constructor, then injects its members on every get().
 */
public final class HomeModel_Factory implements Factory<HomeModel> {
  private final MembersInjector<HomeModel> membersInjector;

  public HomeModel_Factory(MembersInjector<HomeModel> membersInjector) {
    // Checked only with assertions enabled; otherwise a null injector surfaces later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeModel get() {
    return MembersInjectors.injectMembers(membersInjector, new HomeModel());
  }

  public static Factory<HomeModel> create(MembersInjector<HomeModel> membersInjector) {
    return new HomeModel_Factory(membersInjector);
  }
}
