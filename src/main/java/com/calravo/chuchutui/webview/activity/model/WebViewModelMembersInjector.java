/*
 * Dagger members injector for WebViewModel. It stores providers for a Context, an ApiClient and a
 * PreferenceStore. On injectMembers it gives the context to the base model, and gives the
 * ApiClient and the PreferenceStore to RequestPresenter as its network manager and data cache.
 */
package com.calravo.chuchutui.webview.activity.model;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

public final class WebViewModelMembersInjector implements MembersInjector<WebViewModel> {
  private final javax.inject.Provider<Context> contextProvider;
  
  private final javax.inject.Provider<ApiClient> networkProvider;
  
  private final javax.inject.Provider<PreferenceStore> analyticsProvider;
  
  public WebViewModelMembersInjector(javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<ApiClient> networkProvider, 
      javax.inject.Provider<PreferenceStore> analyticsProvider) {  
    // Asserts run only with assertions enabled; otherwise null providers are kept as given.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert networkProvider != null;
    this.networkProvider = networkProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<WebViewModel> create(javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<ApiClient> networkProvider, 
      javax.inject.Provider<PreferenceStore> analyticsProvider) {    return new WebViewModelMembersInjector(contextProvider, networkProvider, analyticsProvider)
        ;
  }

  @Override
  public void injectMembers(WebViewModel instance) {
    // A null model is rejected before any base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context is set first, then the RequestPresenter members; ModelFactory runs this on each
    // freshly built model.
    BaseModelMembersInjector.injectContext(instance, contextProvider);
    RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
    RequestPresenterMembersInjector.injectDataCache(instance, analyticsProvider);
  }
}
