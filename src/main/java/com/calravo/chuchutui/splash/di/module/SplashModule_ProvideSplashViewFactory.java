/*
 * Dagger factory for the splash view binding. Each get() takes a SplashActivity from its provider,
 * passes it to SplashModule.provideSplashView and returns the result.
 */
package com.calravo.chuchutui.splash.di.module;

import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.chuchutui.splash.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SplashModule_ProvideSplashViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  private final Provider<SplashActivity> activityProvider;

  @Override
  public SplashContract.View get() {
    return provideSplashView();
  }

  public SplashModule_ProvideSplashViewFactory(
      SplashModule module, Provider<SplashActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public SplashContract.View provideSplashView() {
    // A null from the module method is not returned. It throws NullPointerException with this
    // message, because the provision is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideSplashView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashContract.View> create(
      SplashModule module, Provider<SplashActivity> activityProvider) {
    return new SplashModule_ProvideSplashViewFactory(module, activityProvider);
  }
}
