/*
 * Factory that creates a new NetworkDiagnoseModel on every get call and runs the given members
 * injector over it before returning it.
 */
package com.calravo.chuchutui.networkdiagnose;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NetworkDiagnosePresenter_Factory2
    implements Factory<NetworkDiagnoseModel> {
  private final MembersInjector<NetworkDiagnoseModel> membersInjector;

  @Override
  public NetworkDiagnoseModel get() {
    return provide();
  }

  public NetworkDiagnosePresenter_Factory2(MembersInjector<NetworkDiagnoseModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public NetworkDiagnoseModel provide() {
    // MembersInjectors.injectMembers applies the injector to the fresh instance and returns that
    // same instance, so no model is shared between calls.
    return MembersInjectors.injectMembers(membersInjector, new NetworkDiagnoseModel());
  }

  public static Factory<NetworkDiagnoseModel> create(
      MembersInjector<NetworkDiagnoseModel> membersInjector) {
    return new NetworkDiagnosePresenter_Factory2(membersInjector);
  }
}
