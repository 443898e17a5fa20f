/*
 * Dagger members injector for WebViewActivity. It holds four providers. On injectMembers it hands
 * each one to the matching base-class injector, so the activity receives its support and framework
 * fragment injectors, its WebViewPresenter and a PreferenceStore. The create factory and the
 * constructor take the providers in the same order.
 */
package com.calravo.chuchutui.webview.activity;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.calravo.chuchutui.webview.activity.presenter.WebViewPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class WebViewActivityMembersInjector implements MembersInjector<WebViewActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;
  private final javax.inject.Provider<DispatchingAndroidInjector<android.app.Fragment>> 
      frameworkFragmentInjectorProvider;
  private final javax.inject.Provider<WebViewPresenter> presenterProvider;
  /**
   * Supplies the PreferenceStore that injectDataCache gives the activity.
   */
  private final javax.inject.Provider<PreferenceStore> analyticsProvider;
  
  public WebViewActivityMembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, 
      javax.inject.Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, 
      javax.inject.Provider<WebViewPresenter> presenterProvider, 
      javax.inject.Provider<PreferenceStore> analyticsProvider) {  
    // These checks only run with assertions enabled; without them a null provider is stored
    // unchecked.
    assert supportFragmentInjectorProvider != null;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;  
    assert frameworkFragmentInjectorProvider != null;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<WebViewActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, 
      javax.inject.Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, 
      javax.inject.Provider<WebViewPresenter> presenterProvider, 
      javax.inject.Provider<PreferenceStore> analyticsProvider) {    return new WebViewActivityMembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider, analyticsProvider);
  }


  @Override
  public void injectMembers(WebViewActivity instance) {
    // Fails fast with a clear message instead of passing null into the base injectors.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injectors are called once per provider, in the order the providers are declared.
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjectorProvider);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
    // The presenter set here is the one initListeners later calls loadUrl on.
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, analyticsProvider);
  }
}
