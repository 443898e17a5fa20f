/*
 * Dagger factory for ThirdPartyService whose only input is the module. Each get returns
 * AppModule.provideThirdPartyService, and a null service throws a NullPointerException with the
 * given message.
 */
package com.calravo.chuchutui.di.app.module;

import com.priletor.imgroupchat.thirdparty.ThirdPartyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideThirdPartyServiceFactory implements Factory<ThirdPartyService> {
  private final AppModule module;

  @Override
  public ThirdPartyService get() {
    return provideThirdPartyService();
  }

  public AppModule_ProvideThirdPartyServiceFactory(AppModule module) {
    // This check runs only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
  }

  public ThirdPartyService provideThirdPartyService() {
    return Preconditions.checkNotNull(
        module.provideThirdPartyService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartyService> create(AppModule module) {
    return new AppModule_ProvideThirdPartyServiceFactory(module);
  }
}
