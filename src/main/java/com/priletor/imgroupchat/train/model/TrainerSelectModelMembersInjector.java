/*
 * Dagger members injector for TrainerSelectModel. It holds three providers and, in injectMembers,
 * hands the context to the base model injector and the network client and preference store to the
 * request presenter injector, which sets them as the network manager and data cache.
 */
package com.priletor.imgroupchat.train.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainerSelectModelMembersInjector
    implements MembersInjector<TrainerSelectModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> networkManagerProvider;

  private final Provider<PreferenceStore> coreProvider;

  public TrainerSelectModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkManagerProvider,
      Provider<PreferenceStore> coreProvider) {
    // These asserts run only when Java assertions are enabled; otherwise the providers are stored
    // without a check.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert coreProvider != null;
    this.coreProvider = coreProvider;
  }

  @Override
  public void injectMembers(TrainerSelectModel instance) {
    // A null model is rejected at once with a NullPointerException, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, networkManagerProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, coreProvider);
  }

  /**
   * Static helper that builds the injector from its three providers and adds nothing beyond the
   * constructor.
   */
  public static MembersInjector<TrainerSelectModel> create(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkManagerProvider,
      Provider<PreferenceStore> coreProvider) {
    return new TrainerSelectModelMembersInjector(contextProvider, networkManagerProvider, coreProvider);
  }
}
