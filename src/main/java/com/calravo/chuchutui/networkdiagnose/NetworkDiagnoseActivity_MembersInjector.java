/*
 * Injects a NetworkDiagnoseActivity's dependencies from four providers: support and framework
 * fragment injectors, the presenter, and a preference store. The static create method builds the
 * injector from those providers. injectActivity then passes each provider to the helper that sets
 * the matching member on the activity.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NetworkDiagnoseActivity_MembersInjector implements MembersInjector {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private final Provider
          <
          DispatchingAndroidInjector
              <
              android.app.Fragment
              >
          >
      frameworkFragmentInjectorProvider;

  private final Provider<NetworkDiagnosePresenter> presenterProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  @Override
  public void injectMembers(Object instance) {
    // Casts the object to the activity type, so passing any other type fails with a
    // ClassCastException before anything is injected.
    injectActivity((NetworkDiagnoseActivity) instance);
  }

  public NetworkDiagnoseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<NetworkDiagnosePresenter> presenterProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert supportFragmentInjectorProvider != null;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    assert frameworkFragmentInjectorProvider != null;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector; the arguments map one
   * to one onto the constructor.
   */
  public static MembersInjector<NetworkDiagnoseActivity> create(
          Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
          Provider
                  <
                  DispatchingAndroidInjector
                      <
                      android.app.Fragment
                      >
                  >
              frameworkFragmentInjectorProvider,
          Provider<NetworkDiagnosePresenter> presenterProvider,
          Provider<PreferenceStore> preferenceStoreProvider) {
    return new NetworkDiagnoseActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        presenterProvider,
        preferenceStoreProvider);
  }

  public void injectActivity(NetworkDiagnoseActivity instance) {
    // A null instance is always rejected, unlike the providers, whose checks depend on assertions
    // being enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four helpers run in this fixed order, and each receives its provider rather than a
    // resolved value.
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjectorProvider);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, preferenceStoreProvider);
  }
}
