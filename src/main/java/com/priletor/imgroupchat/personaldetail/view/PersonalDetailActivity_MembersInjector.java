/*
 * Fills the injected fields of a PersonalDetailActivity from four Dagger providers kept from
 * construction. injectMembers hands each provider to a static helper of a base activity injector:
 * first the support and framework fragment dispatchers, then the presenter, then the data cache
 * backed by PreferenceStore. Those base injectors decide which field each helper sets; this class
 * fixes only the set of providers and the order.
 */
package com.priletor.imgroupchat.personaldetail.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.imgroupchat.personaldetail.presenter2.PersonalDetailPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class PersonalDetailActivity_MembersInjector
    implements MembersInjector<PersonalDetailActivity> {
  /**
   * Dispatcher for support-library fragments from android.support.v4.app.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
  /**
   * Dispatcher for platform android.app fragments, kept apart from the support dispatcher because
   * the two Fragment types differ.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
  /**
   * Supplies the PersonalDetailPresenter that BaseMVPActivityInjector places on the activity.
   */
  private final Provider<PersonalDetailPresenter> presenterProvider;
  private final Provider<PreferenceStore> appCoreProvider;

  public PersonalDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PersonalDetailPresenter> presenterProvider,
      Provider<PreferenceStore> appCoreProvider) {
    assert supportFragmentInjectorProvider != null;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    assert frameworkFragmentInjectorProvider != null;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appCoreProvider != null;
    this.appCoreProvider = appCoreProvider;
  }

  /**
   * Static factory taking the same four providers as the constructor.
   */
  public static MembersInjector<PersonalDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PersonalDetailPresenter> presenterProvider,
      Provider<PreferenceStore> appCoreProvider) {
    return new PersonalDetailActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        presenterProvider,
        appCoreProvider);
  }

  @Override
  public void injectMembers(PersonalDetailActivity instance) {
    // A null activity fails with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        DaggerActivityInjector.injectFragmentInjector(
              instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(
              instance, frameworkFragmentInjectorProvider);
        BaseMVPActivityInjector.injectPresenter(
              instance, presenterProvider);
        BaseActivityMembersInjector.injectDataCache(
              instance, appCoreProvider);
  }
}
