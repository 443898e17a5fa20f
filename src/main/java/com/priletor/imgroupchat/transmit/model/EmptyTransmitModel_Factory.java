/*
 * Creates a new EmptyTransmitModel on every get(). It hands the instance to the stored
 * MembersInjector, which fills its injected fields before the instance is returned.
 */
package com.priletor.imgroupchat.transmit.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EmptyTransmitModel_Factory implements Factory<EmptyTransmitModel> {
  private final MembersInjector<EmptyTransmitModel> membersInjector;

  public EmptyTransmitModel_Factory(MembersInjector<EmptyTransmitModel> membersInjector) {
    // The assert runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EmptyTransmitModel get() {
    // injectMembers runs the injector on the instance and returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new EmptyTransmitModel());
  }

  public static Factory<EmptyTransmitModel> create(
      MembersInjector<EmptyTransmitModel> membersInjector) {
    return new EmptyTransmitModel_Factory(membersInjector);
  }
}
