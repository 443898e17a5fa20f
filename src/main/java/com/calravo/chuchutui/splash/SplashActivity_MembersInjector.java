/*
 * Dagger members injector for SplashActivity. It holds providers for the support and framework
 * fragment injectors, the presenter and the preference store. On each injection it hands them to
 * the base-class injectors in turn: the fragment injectors first, then the presenter, then the
 * data cache. Nothing is assigned on the SplashActivity subclass directly.
 */
package com.calravo.chuchutui.splash;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<SplashPresenter> presenterProvider,
      Provider<PreferenceStore> preferencesProvider) {
    // Asserts run only with assertions enabled; otherwise null providers are stored without
    // complaint.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert frameworkFragmentInjector != null;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<SplashPresenter> presenterProvider,
      Provider<PreferenceStore> preferencesProvider) {
    return new SplashActivity_MembersInjector(
        supportFragmentInjector, frameworkFragmentInjector, presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSplashActivity(instance);
  }

  public void injectSplashActivity(SplashActivity instance) {
    // A null instance is rejected with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each of these calls draws from its provider, so whether the presenter and cache are new or
    // shared per injection depends on their scope.
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, preferencesProvider);
  }
}
