/*
 * Dagger members injector for H5VersionModel. It stores three providers and, on each injection,
 * fills the base model's context, the request presenter's network client and data cache, and then
 * the model's own prefs field.
 */
package com.calravo.chuchutui.splash;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5VersionModel_MembersInjector implements MembersInjector<H5VersionModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> networkClientProvider;

  private final Provider<PreferenceStore> prefsProvider;

  public H5VersionModel_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkClientProvider,
      Provider<PreferenceStore> prefsProvider) {
    // These asserts run only with Java assertions enabled; otherwise null providers are accepted
    // here.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkClientProvider != null;
    this.networkClientProvider = networkClientProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<H5VersionModel> create(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkClientProvider,
      Provider<PreferenceStore> prefsProvider) {
    return new H5VersionModel_MembersInjector(contextProvider, networkClientProvider, prefsProvider);
  }

  @Override
  public void injectMembers(H5VersionModel instance) {
    injectH5VersionModel(instance);
  }

  public void injectH5VersionModel(H5VersionModel instance) {
    // A null instance fails at once instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, networkClientProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, prefsProvider);
    // prefsProvider.get() is called a second time here, after the data cache injection. Whether
    // both fields hold the same store depends on the provider's scope.
    instance.prefs = prefsProvider.get();
  }
}
