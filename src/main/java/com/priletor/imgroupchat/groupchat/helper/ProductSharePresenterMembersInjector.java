/*
 * Dagger members injector that fills a `ProductSharePresenter`'s package-private `apiFactory`
 * field from a `Provider<ApiClient>`. A null instance is rejected with a `NullPointerException`.
 */
package com.priletor.imgroupchat.groupchat.helper;

import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductSharePresenterMembersInjector implements MembersInjector<ProductSharePresenter> {
  private final Provider<ApiClient> apiFactoryProvider;

  public ProductSharePresenterMembersInjector(Provider<ApiClient> apiFactoryProvider) {  
    // Only enforced when assertions are enabled.
    assert apiFactoryProvider != null;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public void injectMembers(ProductSharePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so whether presenters share one client depends on
    // how `ApiClient` is bound.
    instance.apiFactory = apiFactoryProvider.get();
  }

  public static MembersInjector<ProductSharePresenter> create(Provider<ApiClient> apiFactoryProvider) {  
      return new ProductSharePresenterMembersInjector(apiFactoryProvider);
  }
}
