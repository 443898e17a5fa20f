/*
 * Dagger factory that builds a new NetworkDiagnosePresenter on each get() call and runs the
 * members injector on it before returning it.
 */
package com.calravo.chuchutui.networkdiagnose;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NetworkDiagnosePresenter_Factory implements Factory<NetworkDiagnosePresenter> {  
  private final MembersInjector<NetworkDiagnosePresenter> membersInjector;

  public NetworkDiagnosePresenter_Factory(MembersInjector<NetworkDiagnosePresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public NetworkDiagnosePresenter get() {  
    return createPresenter();
  }


  public  NetworkDiagnosePresenter createPresenter() {  
    // The constructor runs before injection, so the view, model and context are not yet set inside
    // it.
    return MembersInjectors.injectMembers(membersInjector, new NetworkDiagnosePresenter());
  }


  public static Factory<NetworkDiagnosePresenter> create(MembersInjector<NetworkDiagnosePresenter> membersInjector) {  
      return new NetworkDiagnosePresenter_Factory(membersInjector);
  }


}
