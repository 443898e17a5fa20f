/*
 * Dagger factory that builds an H5VersionModel with its no-argument constructor and then runs the
 * members injector on it; get returns a new instance on every call.
 */
package com.calravo.chuchutui.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class H5VersionModel_Factory implements Factory<H5VersionModel> {
  private final MembersInjector<H5VersionModel> delegate;

  @Override
  public H5VersionModel get() {
    return createInstance();
  }

  public H5VersionModel_Factory(MembersInjector<H5VersionModel> delegate) {
    // Checked only when Java assertions are enabled.
    assert delegate != null;
    this.delegate = delegate;
  }

  public H5VersionModel createInstance() {
    return MembersInjectors.injectMembers(delegate, new H5VersionModel());
  }

  public static Factory<H5VersionModel> create(MembersInjector<H5VersionModel> delegate) {
    return new H5VersionModel_Factory(delegate);
  }
}
