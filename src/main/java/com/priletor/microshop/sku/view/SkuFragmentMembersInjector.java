/*
 * Supplies a SkuFragment with its dependencies. Three providers are stored at construction: the
 * support fragment injector, a CartPresenter, and the PreferenceStore. injectMembers passes them,
 * in that order, to the base fragment injector helpers. It then assigns the fragment's own prefs
 * field from the preference provider.
 */
package com.priletor.microshop.sku.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;
import com.priletor.microshop.sku.inject.CartPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SkuFragmentMembersInjector implements MembersInjector<SkuFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<CartPresenter> presenterProvider;

  private final Provider<PreferenceStore> managerProvider;

  public SkuFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<CartPresenter> presenterProvider,
      Provider<PreferenceStore> managerProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are accepted
    // here.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<SkuFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<CartPresenter> presenterProvider,
      Provider<PreferenceStore> managerProvider) {
    return new SkuFragmentMembersInjector(supportFragmentInjector, presenterProvider, managerProvider);
  }

  @Override
  public void injectMembers(SkuFragment instance) {
    // A null fragment fails with NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerFragmentInjector.injectFragmentInjector(instance, supportFragmentInjector);
    BaseMVPFragmentInjector.injectPresenter(instance, presenterProvider);
    BaseFragmentMembersInjector.injectDataCache(instance, managerProvider);
    // This is a second get() on the same provider that injectDataCache received. Whether prefs and
    // the base field hold the same object depends on how that provider is scoped.
    instance.prefs = managerProvider.get();
  }
}
