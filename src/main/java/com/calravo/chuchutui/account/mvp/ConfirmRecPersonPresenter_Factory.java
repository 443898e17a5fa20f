/*
 * Returns a new ConfirmRecPersonPresenter on every get() after running the stored members injector
 * on it, so no two screens share a presenter instance.
 */
package com.calravo.chuchutui.account.mvp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds ConfirmRecPersonPresenter with its no-arg constructor, then injects its members on every get().
 */
public final class ConfirmRecPersonPresenter_Factory implements Factory<ConfirmRecPersonPresenter> {
  private final MembersInjector<ConfirmRecPersonPresenter> membersInjector;

  public ConfirmRecPersonPresenter_Factory(MembersInjector<ConfirmRecPersonPresenter> membersInjector) {
    // Runs only with assertions enabled, so a null injector is otherwise stored and fails when
    // get() is first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ConfirmRecPersonPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ConfirmRecPersonPresenter());
  }

  public static Factory<ConfirmRecPersonPresenter> create(MembersInjector<ConfirmRecPersonPresenter> membersInjector) {
    return new ConfirmRecPersonPresenter_Factory(membersInjector);
  }
}
