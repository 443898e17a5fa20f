/*
 * Dagger members injector for HomeModel. It holds three providers and, in injectMembers, passes
 * each one (the provider, not its value) to the static helper of the base class that owns the
 * matching field. Whether each injection gets fresh or shared objects therefore depends on how
 * those providers are scoped.
 */
package com.calravo.chuchutui.home.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the app context, the request client and the data cache into HomeModel.
 */
public final class HomeModel_MembersInjector implements MembersInjector<HomeModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> networkProvider;

  private final Provider<PreferenceStore> dataCacheProvider;

  public HomeModel_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    // These asserts act only when the VM runs with assertions enabled; otherwise a null provider
    // is stored and fails only when injected.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert dataCacheProvider != null;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<HomeModel> create(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    return new HomeModel_MembersInjector(contextProvider, networkProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(HomeModel instance) {
    // Explicit null check, so none of the helpers below is handed a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context belongs to the model base class, while the network client and data cache belong
    // to the request presenter base class, which is why two different helper classes are used.
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, dataCacheProvider);
  }
}
