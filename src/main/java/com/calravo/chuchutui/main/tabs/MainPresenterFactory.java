/*
 * Dagger factory that creates a MainPresenter with its no-argument constructor and runs the
 * supplied members injector on it, so each presenter it returns already has its fields set.
 */
package com.calravo.chuchutui.main.tabs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> presenterProvider;

  public MainPresenterFactory(MembersInjector<MainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainPresenter get() {  
    return MembersInjectors.injectMembers(presenterProvider, new MainPresenter());
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> presenterProvider) {  
    return new MainPresenterFactory(presenterProvider);
  }
}
