/*
 * Creates a new TransmitPresenter on every get(). It hands the instance to the stored
 * MembersInjector, which fills its view, model, context and data cache before the instance is
 * returned.
 */
package com.priletor.imgroupchat.transmit.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TransmitPresenter_Factory implements Factory<TransmitPresenter> {
  private final MembersInjector<TransmitPresenter> membersInjector;

  public TransmitPresenter_Factory(MembersInjector<TransmitPresenter> membersInjector) {
    // The assert runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TransmitPresenter get() {
    // injectMembers runs the injector on the instance and returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new TransmitPresenter());
  }

  public static Factory<TransmitPresenter> create(
      MembersInjector<TransmitPresenter> membersInjector) {
    return new TransmitPresenter_Factory(membersInjector);
  }
}
