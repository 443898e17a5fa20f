/*
 * Sets a TrainSignStatusModel's request client from a Dagger provider by writing the
 * package-private field directly.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainSignStatusModel_MembersInjector implements MembersInjector<TrainSignStatusModel> {
  private final Provider<ApiClient> requestClientProvider;

  public TrainSignStatusModel_MembersInjector(Provider<ApiClient> requestClientProvider) {  
    assert requestClientProvider != null;
    this.requestClientProvider = requestClientProvider;
  }

  @Override
  public void injectMembers(TrainSignStatusModel instance) {    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestClient = requestClientProvider.get();
  }

  public static MembersInjector<TrainSignStatusModel> create(Provider<ApiClient> requestClientProvider) {    return new TrainSignStatusModel_MembersInjector(requestClientProvider);
  }
}
