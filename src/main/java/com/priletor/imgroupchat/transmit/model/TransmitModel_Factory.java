/*
 * Creates a new TransmitModel on every get(). It hands the instance to the stored MembersInjector,
 * which fills its injected fields before the instance is returned.
 */
package com.priletor.imgroupchat.transmit.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TransmitModel_Factory implements Factory<TransmitModel> {
  private final MembersInjector<TransmitModel> membersInjector;

  public TransmitModel_Factory(MembersInjector<TransmitModel> membersInjector) {
    // The assert runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TransmitModel get() {
    // injectMembers runs the injector on the instance and returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new TransmitModel());
  }

  public static Factory<TransmitModel> create(
      MembersInjector<TransmitModel> membersInjector) {
    return new TransmitModel_Factory(membersInjector);
  }
}
