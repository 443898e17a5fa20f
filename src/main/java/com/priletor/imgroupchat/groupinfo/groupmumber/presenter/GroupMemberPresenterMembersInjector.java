/*
 * Fills a GroupMemberPresenter's fields from three providers: context, API client and preference
 * store. injectMembers only delegates to injectPresenter. injectPresenter rejects a null
 * presenter, hands each provider to the static helper for that field group, then reads the store
 * into the presenter's dataManager field.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberPresenterMembersInjector implements MembersInjector<GroupMemberPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> networkProvider;

  private final Provider<PreferenceStore> dataManagerProvider;

  public GroupMemberPresenterMembersInjector(Provider<Context> contextProvider,
      Provider<ApiClient> networkProvider,
      Provider<PreferenceStore> dataManagerProvider) {  
    // These assert checks run only when Java assertions are enabled; with them off, a null
    // provider is stored unchecked.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert networkProvider != null;
    this.networkProvider = networkProvider;  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GroupMemberPresenter> create(Provider<Context> contextProvider,
      Provider<ApiClient> networkProvider,
      Provider<PreferenceStore> dataManagerProvider) {  
    return new GroupMemberPresenterMembersInjector(contextProvider, networkProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(GroupMemberPresenter instance) {  
    injectPresenter(instance);
  }

  public void injectPresenter(GroupMemberPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, dataManagerProvider);
    // dataManagerProvider is used twice, once by the data-cache helper and once here, so whether
    // both end up with the same store depends on the provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }
}
