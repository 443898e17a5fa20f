/*
 * Provides the network.api ApiClient to the component. Each get() takes a NetworkService from the
 * provider and passes it to AppModule.provideApiClient. Nothing is cached, so every request for
 * the client repeats both steps, and the result is whatever the module returns for that service.
 */
package com.calravo.chuchutui.di.app.module;

import com.priletor.core.network.api.ApiClient;
import com.priletor.core.network.service.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies network.api.ApiClient from AppModule over the network service from its provider.
 */
public final class AppModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final AppModule module;

  private final Provider<NetworkService> networkServiceProvider;

  public AppModule_ProvideApiClientFactory(AppModule module, Provider<NetworkService> networkServiceProvider) {
    // These asserts only act when assertions are enabled; otherwise a null argument fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public ApiClient get() {
    // A null return from the module is turned into a NullPointerException with this message, so a
    // missing client fails here rather than later at the screen that uses it.
    return Preconditions.checkNotNull(
        module.provideApiClient(networkServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that DaggerAppComponent calls with its module and network-service provider.
   */
  public static Factory<ApiClient> create(AppModule module, Provider<NetworkService> networkServiceProvider) {
    return new AppModule_ProvideApiClientFactory(module, networkServiceProvider);
  }
}
