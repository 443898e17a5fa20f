/*
 * Dagger members injector that fills a MaterialModel's dependencies from three providers. The
 * Context goes through BaseModelMembersInjector, and the network client and preference store go
 * through RequestPresenterMembersInjector. The preference store is passed to injectDataCache, and
 * the model's dataCache is what getToken and buildParams read, so a model used before injection
 * has no token source.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialModelMembersInjector implements MembersInjector<MaterialModel> {
  private final Provider<Context> contextProvider;
  
  private final Provider<ApiClient> networkProvider;
  
  private final Provider<PreferenceStore> preferenceProvider;

  public MaterialModelMembersInjector(Provider<Context> contextProvider, Provider<ApiClient> networkProvider, Provider<PreferenceStore> preferenceProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<MaterialModel> create(Provider<Context> contextProvider, Provider<ApiClient> networkProvider, Provider<PreferenceStore> preferenceProvider) {
    return new MaterialModelMembersInjector(contextProvider, networkProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(MaterialModel instance) {
    // Rejects a null model before any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, preferenceProvider);
  }
}
