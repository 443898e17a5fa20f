/*
 * Creates a new LoginPresenter on each get() and runs the stored members injector on it before
 * returning it, so each login screen gets its own presenter.
 */
package com.calravo.chuchutui.account.mvp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds LoginPresenter with its no-arg constructor, then injects its members on every get().
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector) {
    // Checked only when assertions are enabled, so otherwise a null injector is stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter());
  }

  /**
   * A static shortcut for the constructor that returns the Factory type.
   */
  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector) {
    return new LoginPresenter_Factory(membersInjector);
  }
}
