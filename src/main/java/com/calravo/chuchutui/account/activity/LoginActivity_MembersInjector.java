/*
 * Fills a LoginActivity's injectable fields from four providers through Dagger's MembersInjector
 * contract. The fragment dispatchers go through DaggerActivityInjector and the presenter through
 * BaseMVPActivityInjector. The PreferenceStore then goes through the basebusiness
 * BaseActivityMembersInjector, which is what sets it apart from the recommender activities'
 * injectors.
 */
package com.calravo.chuchutui.account.activity;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.calravo.chuchutui.account.mvp.LoginPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the fragment injectors, the presenter and the data cache into LoginActivity, in that order.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  private final Provider<LoginPresenter> presenterProvider;

  /**
   * Supplies the PreferenceStore that the activity holds as its data cache.
   */
  private final Provider<PreferenceStore> dataCacheProvider;

  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<LoginPresenter> presenterProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    // These checks run only with assertions enabled. Otherwise a null provider is accepted here.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert frameworkFragmentInjector != null;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataCacheProvider != null;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<LoginPresenter> presenterProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    // A static shortcut for the constructor that returns the MembersInjector type.
    return new LoginActivity_MembersInjector(supportFragmentInjector, frameworkFragmentInjector, presenterProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null target before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
    // Runs after the presenter step. If an earlier helper throws, the data cache is never set.
    BaseActivityMembersInjector.injectDataCache(instance, dataCacheProvider);
  }
}
