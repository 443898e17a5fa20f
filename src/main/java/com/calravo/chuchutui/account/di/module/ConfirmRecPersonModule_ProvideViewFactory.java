/*
 * Dagger factory for RecPersonView. Each get asks the provider for the ConfirmRecPersonActivity,
 * passes it to ConfirmRecPersonModule.provideView, and throws a NullPointerException with the
 * given message if the result is null. Nothing is cached, so every call repeats the lookup.
 */
package com.calravo.chuchutui.account.di.module;

import com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity;
import com.calravo.chuchutui.account.mvp.RecPersonView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmRecPersonModule_ProvideViewFactory implements Factory<RecPersonView> {
  private final ConfirmRecPersonModule module;
  private final Provider<ConfirmRecPersonActivity> provider;

  @Override
  public RecPersonView get() {
    return provideView();
  }

  public ConfirmRecPersonModule_ProvideViewFactory(
      ConfirmRecPersonModule module, Provider<ConfirmRecPersonActivity> provider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored and fail later in provideView.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public RecPersonView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory around the given module and provider.
   */
  public static Factory<RecPersonView> create(
      ConfirmRecPersonModule module, Provider<ConfirmRecPersonActivity> provider) {
    return new ConfirmRecPersonModule_ProvideViewFactory(module, provider);
  }
}
