/*
 * Fills the injectable members of a QrPromoteActivity from four providers that are stored at
 * construction. The providers are a support-fragment dispatcher, a framework-fragment dispatcher,
 * a QrSharePresenter and a PreferenceStore. injectMembers throws on a null activity and then calls
 * the shared helpers in a fixed order: both fragment dispatchers first, then the presenter, then
 * the preference store. The providers are its only fields, so the same instance can serve every
 * activity.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.microshop.productdetail.activity.inject.QrSharePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class QrPromoteActivityMembersInjector implements MembersInjector<QrPromoteActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<QrSharePresenter> presenterProvider;

  private final Provider<PreferenceStore> helperProvider;

  public QrPromoteActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<QrSharePresenter> presenterProvider,
      Provider<PreferenceStore> helperProvider) {
      // These assertions have effect only when assertions are enabled; without them a null
      // provider is kept unchecked.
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
   * Factory that only forwards the providers, in the same order, to the constructor.
   */
  public static MembersInjector<QrPromoteActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<QrSharePresenter> presenterProvider,
      Provider<PreferenceStore> helperProvider) {
    return new QrPromoteActivityMembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider, helperProvider);
  }

  @Override
  public void injectMembers(QrPromoteActivity instance) {
   // Throws before any member is set, so a failed call changes nothing.
   if (instance == null) {
     throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerActivityInjector.injectFragmentInjector(instance, this.supportFragmentInjectorProvider);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, this.frameworkFragmentInjectorProvider);
    BaseMVPActivityInjector.injectPresenter(instance, this.presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, this.helperProvider);
  }

}
