/*
 * Gives a TrainNextModel its network client and preference cache by writing the providers' values
 * straight into its package-private fields.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainNextModel_MembersInjector implements MembersInjector<TrainNextModel> {
  private final Provider<ApiClient> requestClientProvider;
  private final Provider<PreferenceStore> cacheProvider;

  public TrainNextModel_MembersInjector(
      Provider<ApiClient> requestClientProvider,
      Provider<PreferenceStore> cacheProvider) {  
    // Without assertions enabled, a null provider is stored and fails only when injection calls
    // it.
    assert requestClientProvider != null;
    this.requestClientProvider = requestClientProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(TrainNextModel instance) {    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestClient = requestClientProvider.get();
    instance.cache = cacheProvider.get();
  }

  public static MembersInjector<TrainNextModel> create(
      Provider<ApiClient> requestClientProvider,
      Provider<PreferenceStore> cacheProvider) {  
    return new TrainNextModel_MembersInjector(requestClientProvider, cacheProvider);
  }
}
