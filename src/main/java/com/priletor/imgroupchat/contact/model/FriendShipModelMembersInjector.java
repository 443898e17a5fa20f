/*
 * Fills a FriendShipModel's injected fields from three providers: the context goes through the
 * base model injector, the API client and preference store through the request presenter injector.
 * The providers are checked at construction with assert, which runs only when JVM assertions are
 * enabled.
 */
package com.priletor.imgroupchat.contact.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FriendShipModelMembersInjector implements MembersInjector<FriendShipModel> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiClient> serviceProvider;
  private final Provider<PreferenceStore> cacheProvider;

  public FriendShipModelMembersInjector(Provider<Context> contextProvider, Provider<ApiClient> serviceProvider, Provider<PreferenceStore> cacheProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(FriendShipModel instance) {  
    if (instance == null) {
      // A null instance fails here, before any delegate injector is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each inherited field is set by its own static helper on the base injectors, one provider per
    // call.
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, serviceProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, cacheProvider);
  }

  public static MembersInjector<FriendShipModel> create(Provider<Context> contextProvider, Provider<ApiClient> serviceProvider, Provider<PreferenceStore> cacheProvider) {  
    return new FriendShipModelMembersInjector(contextProvider, serviceProvider, cacheProvider);
  }
}
