/*
 * Produces UpdateRecPersonPresenter instances for the recommender-update graph. Each get() builds
 * a new presenter with the no-argument constructor and then fills it through the members injector
 * held here.
 */
package com.calravo.chuchutui.account.mvp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds UpdateRecPersonPresenter with its no-arg constructor, then injects its members on every get().
 */
public final class UpdateRecPersonPresenter_Factory implements Factory<UpdateRecPersonPresenter> {
  private final MembersInjector<UpdateRecPersonPresenter> membersInjector;

  public UpdateRecPersonPresenter_Factory(MembersInjector<UpdateRecPersonPresenter> membersInjector) {
    // The assert only runs when assertions are enabled. Without them, a null injector is stored
    // and the failure shows up at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UpdateRecPersonPresenter get() {
    // Nothing is cached, so two get() calls return two presenters, each injected separately.
    return MembersInjectors.injectMembers(membersInjector, new UpdateRecPersonPresenter());
  }

  public static Factory<UpdateRecPersonPresenter> create(MembersInjector<UpdateRecPersonPresenter> membersInjector) {
    return new UpdateRecPersonPresenter_Factory(membersInjector);
  }
}
