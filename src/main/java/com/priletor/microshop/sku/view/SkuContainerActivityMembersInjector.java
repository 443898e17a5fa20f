/*
 * Supplies a SkuContainerActivity with its dependencies. The constructor, or the static create
 * factory, stores four providers. injectMembers then passes each provider, together with the
 * activity, to a static helper from the shared base injectors. The order is fixed: the support
 * fragment injector first, then the framework fragment injector, the presenter, and last the
 * preference store.
 */
package com.priletor.microshop.sku.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.microshop.sku.inject.SkuPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SkuContainerActivityMembersInjector implements MembersInjector<SkuContainerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector;

  private final Provider<SkuPresenter> presenterProvider;

  private final Provider<PreferenceStore> managerProvider;

  public SkuContainerActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
      Provider<SkuPresenter> presenterProvider,
      Provider<PreferenceStore> managerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // is and is not detected here.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the providers in the
   * same order.
   */
  public static MembersInjector<SkuContainerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
      Provider<SkuPresenter> presenterProvider,
      Provider<PreferenceStore> managerProvider) {
    return new SkuContainerActivityMembersInjector(
        supportFragmentInjector, fragmentInjector, presenterProvider, managerProvider);
  }

  @Override
  public void injectMembers(SkuContainerActivity instance) {
    // A null activity is rejected before any provider is read, so no field is set on a partial
    // path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider and not a value, so the helper decides when get() is
    // called.
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, fragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, managerProvider);
  }
}
