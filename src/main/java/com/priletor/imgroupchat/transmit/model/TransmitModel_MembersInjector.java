/*
 * Fills the injectable fields of a TransmitModel from three providers: a Context, an ApiClient and
 * a PreferenceStore. injectMembers does not assign the fields itself. It hands each provider to
 * the matching injector of a base class, BaseModel for the context and RequestPresenter for the
 * network client and the cache. The same three providers serve every instance.
 */
package com.priletor.imgroupchat.transmit.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransmitModel_MembersInjector implements MembersInjector<TransmitModel> {
  private final Provider<Context> contextProvider;

  /**
   * Source of the ApiClient that injectNetworkManager receives.
   */
  private final Provider<ApiClient> networkProvider;

  /**
   * Supplies the PreferenceStore that injectDataCache receives.
   */
  private final Provider<PreferenceStore> serviceProvider;

  public TransmitModel_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkProvider,
      Provider<PreferenceStore> serviceProvider) {
    // The asserts run only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TransmitModel> create(
      Provider<Context> contextProvider,
      Provider<ApiClient> networkProvider,
      Provider<PreferenceStore> serviceProvider) {
    return new TransmitModel_MembersInjector(contextProvider, networkProvider, serviceProvider);
  }

  @Override
  public void injectMembers(TransmitModel instance) {
    // A null instance is rejected here with an explicit NullPointerException, before any base
    // injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context for the model layer is set first, then the network client and the data cache for
    // the request layer.
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, serviceProvider);
  }
}
