/*
 * Dagger factory supplying WebViewContract.WebViewView. Each get asks the activity provider for a
 * WebViewActivity, passes it through WebViewModule.provideView and rejects a null result.
 */
package com.calravo.chuchutui.webview.activity.di.viewmodule;

import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<WebViewContract.WebViewView> {
  private final WebViewModule module;
  private final javax.inject.Provider<WebViewActivity> activityProvider;
  
  public ProvideViewFactory(WebViewModule module, javax.inject.Provider<WebViewActivity> activityProvider) {  
    // Assertions only run when enabled, so a null argument may be stored unchecked.
    assert module != null;
    this.module = module;  
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public WebViewContract.WebViewView get() {  
    // Throws NullPointerException with this message if provideView returns null.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewContract.WebViewView> create(WebViewModule module, javax.inject.Provider<WebViewActivity> activityProvider) {    return new ProvideViewFactory(module, activityProvider);
  }
}
