/*
 * Creates a new TransmitFragmentPresenter on every get(). It hands the instance to the stored
 * MembersInjector, which fills its view, model, context and data cache before the instance is
 * returned.
 */
package com.priletor.imgroupchat.transmit.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TransmitFragmentPresenter_Factory
    implements Factory<TransmitFragmentPresenter> {
  private final MembersInjector<TransmitFragmentPresenter> membersInjector;

  public TransmitFragmentPresenter_Factory(
      MembersInjector<TransmitFragmentPresenter> membersInjector) {
    // The assert runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TransmitFragmentPresenter get() {
    // injectMembers runs the injector on the instance and returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new TransmitFragmentPresenter());
  }

  public static Factory<TransmitFragmentPresenter> create(
      MembersInjector<TransmitFragmentPresenter> membersInjector) {
    return new TransmitFragmentPresenter_Factory(membersInjector);
  }
}
