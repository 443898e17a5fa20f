/*
 * Fills a GroupChatPresenter's dependencies from providers: the context goes through
 * BaseModelMembersInjector, and the ApiClient is written directly to the package-private
 * apiService field.
 */
package com.priletor.imgroupchat.groupchat.helper;

import android.content.Context;

import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.api.ApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GroupChatPresenter_MembersInjector implements MembersInjector<GroupChatPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiServiceProvider;

  public GroupChatPresenter_MembersInjector(
      Provider<Context> contextProvider, Provider<ApiClient> apiServiceProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(GroupChatPresenter instance) {
    // Null instances fail fast here rather than inside the base-class injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    // Each injection asks the provider again, so whether presenters share one ApiClient depends on
    // the provider.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<GroupChatPresenter> create(
      Provider<Context> contextProvider, Provider<ApiClient> apiServiceProvider) {
    return new GroupChatPresenter_MembersInjector(contextProvider, apiServiceProvider);
  }
}
