/*
 * Dagger factory that asks the module for the view on each get() call, passing it the activity
 * from its provider.
 */
package com.calravo.chuchutui.networkdiagnose.module;

import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkDiagnoseModule_ProvideViewFactory implements Factory<NetworkDiagnoseView> {  
    private final NetworkDiagnoseModule module;

    private final Provider<NetworkDiagnoseActivity> activity;

    public NetworkDiagnoseModule_ProvideViewFactory(NetworkDiagnoseModule module, Provider<NetworkDiagnoseActivity> activity) {
    // These assertions guard against null arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
  }

  @Override
  public NetworkDiagnoseView get() {  
    return provideView();
  }


  /**
   * checkNotNull throws a NullPointerException with this message if the module returns null;
   * because the module returns the activity, that happens only when the activity provider yields
   * null.
   */
  public  NetworkDiagnoseView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(activity.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }


  public static Factory<NetworkDiagnoseView> create(NetworkDiagnoseModule module, Provider<NetworkDiagnoseActivity> activity) {
    return new NetworkDiagnoseModule_ProvideViewFactory(module, activity);
  }
}
