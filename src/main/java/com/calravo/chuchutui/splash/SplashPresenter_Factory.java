/*
 * Dagger factory that makes a SplashPresenter with its no-argument constructor and then runs the
 * held members injector on it, so each get() returns a new, field-injected presenter.
 */
package com.calravo.chuchutui.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> presenterProvider;

  @Override
  public SplashPresenter get() {
    return createPresenter();
  }

  public SplashPresenter_Factory(MembersInjector<SplashPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public SplashPresenter createPresenter() {
    // The presenter is built first and its fields are injected after that.
    return MembersInjectors.injectMembers(presenterProvider, new SplashPresenter());
  }

  public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> presenterProvider) {
    return new SplashPresenter_Factory(presenterProvider);
  }
}
