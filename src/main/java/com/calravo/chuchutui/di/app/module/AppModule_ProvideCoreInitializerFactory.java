/*
 * Dagger factory for PreferenceStore. get resolves a Context from its provider, hands it to
 * AppModule.provideCoreInitializer, and throws a NullPointerException with the given message if
 * the store is null.
 */
package com.calravo.chuchutui.di.app.module;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCoreInitializerFactory implements Factory<PreferenceStore> {
  private final AppModule module;
  private final Provider<Context> provider;

  @Override
  public PreferenceStore get() {
    return provideCoreInitializer();
  }

  public AppModule_ProvideCoreInitializerFactory(AppModule module, Provider<Context> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public PreferenceStore provideCoreInitializer() {
    // The Context provider is still called on every get, even though provideCoreInitializer
    // ignores its argument.
    return Preconditions.checkNotNull(
        module.provideCoreInitializer(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceStore> create(AppModule module, Provider<Context> provider) {
    return new AppModule_ProvideCoreInitializerFactory(module, provider);
  }
}
