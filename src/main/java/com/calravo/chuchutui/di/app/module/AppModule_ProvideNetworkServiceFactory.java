/*
 * Dagger factory for NetworkService whose only input is the module. Each get returns
 * AppModule.provideNetworkService, and a null service throws a NullPointerException with the given
 * message.
 */
package com.calravo.chuchutui.di.app.module;

import com.priletor.core.network.service.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  private final AppModule module;

  @Override
  public NetworkService get() {
    return provideNetworkService();
  }

  public AppModule_ProvideNetworkServiceFactory(AppModule module) {
    // This check runs only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
  }

  public NetworkService provideNetworkService() {
    return Preconditions.checkNotNull(
        module.provideNetworkService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkService> create(AppModule module) {
    return new AppModule_ProvideNetworkServiceFactory(module);
  }
}
