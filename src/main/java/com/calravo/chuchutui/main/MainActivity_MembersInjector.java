/*
 * Dagger members injector for MainActivity. It keeps one provider per injected member, and
 * injectMembers passes each provider to a static helper that fills that member. create only
 * forwards to the constructor, and the constructor stores providers without calling them, so
 * nothing is resolved until injection.
 */
package com.calravo.chuchutui.main;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.calravo.chuchutui.main.tabs.MainPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the fragment injectors, the presenter and the data cache into MainActivity, in that order.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<PreferenceStore> dataCacheProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<MainPresenter> presenterProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    // These asserts check the providers only when Java assertions are enabled; otherwise the
    // providers are stored unchecked.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert frameworkFragmentInjector != null;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataCacheProvider != null;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<MainPresenter> presenterProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    return new MainActivity_MembersInjector(supportFragmentInjector, frameworkFragmentInjector, presenterProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails here, before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Separate injectors for support-library fragments and android.app fragments.
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector);
    // Each helper gets the Provider itself rather than a resolved value.
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, dataCacheProvider);
  }
}
