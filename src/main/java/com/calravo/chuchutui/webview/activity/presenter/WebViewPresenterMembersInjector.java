/*
 * Dagger members injector for WebViewPresenter. It keeps providers for the view, the model, a
 * Context and a PreferenceStore, and on injectMembers sets each one through the base presenter
 * injectors.
 */
package com.calravo.chuchutui.webview.activity.presenter;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.calravo.chuchutui.webview.activity.WebViewContract;
import com.calravo.chuchutui.webview.activity.model.WebViewModel;

import dagger.MembersInjector;

public final class WebViewPresenterMembersInjector implements MembersInjector<WebViewPresenter> {
  /**
   * Supplies the view that loadUrl calls showWebFragment on.
   */
  private final javax.inject.Provider<WebViewContract.WebViewView> viewProvider;
  
  private final javax.inject.Provider<WebViewModel> modelProvider;
  
  private final javax.inject.Provider<Context> contextProvider;
  
  /**
   * Supplies the PreferenceStore set as the presenter's data cache.
   */
  private final javax.inject.Provider<PreferenceStore> analyticsProvider;
  
  public WebViewPresenterMembersInjector(
      javax.inject.Provider<WebViewContract.WebViewView> viewProvider, 
      javax.inject.Provider<WebViewModel> modelProvider, 
      javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<PreferenceStore> analyticsProvider) {  
    // Checked only with assertions enabled; otherwise null providers are stored.
    assert viewProvider != null;
    this.viewProvider = viewProvider;  
    assert modelProvider != null;
    this.modelProvider = modelProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory taking the providers in constructor order.
   */
  public static MembersInjector<WebViewPresenter> create(
      javax.inject.Provider<WebViewContract.WebViewView> viewProvider, 
      javax.inject.Provider<WebViewModel> modelProvider, 
      javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<PreferenceStore> analyticsProvider) {    return new WebViewPresenterMembersInjector(        viewProvider, modelProvider, contextProvider, analyticsProvider)
        ;
  }

  @Override
  public void injectMembers(WebViewPresenter instance) {
    // A null presenter is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // View, model and context come from the core BasePresenterMembersInjector. The data cache
    // comes from a separate BasePresenterMembersInjector in another package, hence the fully
    // qualified name on the last call.
    BasePresenterMembersInjector.injectView(instance, viewProvider);
    BasePresenterMembersInjector.injectModel(instance, modelProvider);
    BasePresenterMembersInjector.injectContext(instance, contextProvider);
    com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectDataCache(instance, analyticsProvider);
  }
}
