/*
 * Fills a TrainListModel's inherited dependencies from three Dagger providers. The context goes in
 * through the base model injector, and the network client and preference cache go in through the
 * request presenter injector, so the model's own class declares none of these fields.
 */
package com.priletor.imgroupchat.train.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainListModel_MembersInjector implements MembersInjector<TrainListModel> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiClient> requestClientProvider;
  private final Provider<PreferenceStore> cacheProvider;

  public TrainListModel_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ApiClient> requestClientProvider,
      Provider<PreferenceStore> cacheProvider) {  
    // The asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert requestClientProvider != null;
    this.requestClientProvider = requestClientProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  /**
   * A null instance throws before any field is touched; the three injections then run in this
   * order, context first.
   */
  @Override
  public void injectMembers(TrainListModel instance) {    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, requestClientProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
  }

  public static MembersInjector<TrainListModel> create(
      Provider<Context> contextProvider,
      Provider<ApiClient> requestClientProvider,
      Provider<PreferenceStore> cacheProvider) {  
    return new TrainListModel_MembersInjector(contextProvider, requestClientProvider, cacheProvider);
  }
}
