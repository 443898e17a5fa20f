/*
 * Fills the injectable members of a ProductDetailActivity from four providers that are fixed when
 * the object is built. injectMembers first rejects a null activity. It then passes each provider
 * to a shared helper in a fixed order: the support-fragment dispatcher, the framework-fragment
 * dispatcher, the ProductDetailPresenter and finally the PreferenceStore. The object keeps no
 * state beyond the providers, so the same instance can inject any number of activities.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.microshop.productdetail.activity.inject.ProductDetailPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProductDetailActivityMembersInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ProductDetailPresenter> presenterProvider;

  private final Provider<PreferenceStore> helperProvider;

  public ProductDetailActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ProductDetailPresenter> presenterProvider,
      Provider<PreferenceStore> helperProvider) {
      // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
      // stored without any check.
      assert supportFragmentInjectorProvider != null;
      this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
      assert frameworkFragmentInjectorProvider != null;
      this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert helperProvider != null;
      this.helperProvider = helperProvider;
  }

  /**
   * Static factory that passes its four providers to the constructor in the same order and returns
   * them under the MembersInjector interface type.
   */
  public static MembersInjector<ProductDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ProductDetailPresenter> presenterProvider,
      Provider<PreferenceStore> helperProvider) {
    return new ProductDetailActivityMembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider, helperProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
   // A null activity fails at once with an explicit message, before any helper is called, so no
   // activity is ever left half injected.
   if (instance == null) {
     throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerActivityInjector.injectFragmentInjector(instance, this.supportFragmentInjectorProvider);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, this.frameworkFragmentInjectorProvider);
    BaseMVPActivityInjector.injectPresenter(instance, this.presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, this.helperProvider);
  }

}
