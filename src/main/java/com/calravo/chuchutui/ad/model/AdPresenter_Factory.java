/*
 * Creates AdPresenter instances for injection. Every get builds a new AdPresenter and runs the
 * members injector on it, so its context, network client and preference store fields are filled
 * before it is returned.
 */
package com.calravo.chuchutui.ad.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdPresenter_Factory implements Factory<AdPresenter> {
  private final MembersInjector<AdPresenter> provider;

  @Override
  public AdPresenter get() {
    return newInstance();
  }

  public AdPresenter_Factory(MembersInjector<AdPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public AdPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new AdPresenter());
  }

  public static Factory<AdPresenter> create(MembersInjector<AdPresenter> provider) {
    return new AdPresenter_Factory(provider);
  }
}
