/*
 * Fills the fields AdPresenter inherits once it has been constructed. It keeps one provider each
 * for the Context, the ApiClient and the PreferenceStore. On every call, injectMembers asks each
 * provider for a value and hands it to a static injector of a base class. The context goes in
 * through the base model injector, and the network client and data cache go in through the request
 * presenter injector.
 */
package com.calravo.chuchutui.ad.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AdPresenter_MembersInjector implements MembersInjector<AdPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiClient> networkProvider;
  private final Provider<PreferenceStore> dataProvider;

  public AdPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkProvider,
      Provider<PreferenceStore> dataProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<AdPresenter> create(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkProvider,
      Provider<PreferenceStore> dataProvider) {
    return new AdPresenter_MembersInjector(contextProvider, networkProvider, dataProvider);
  }

  @Override
  public void injectMembers(AdPresenter instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, dataProvider);
  }
}
