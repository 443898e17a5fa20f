/*
 * Fills a TransmitActivity's injected fields from four Dagger providers. The providers are fixed
 * at construction, through the constructor or create. injectMembers hands each one to a static
 * helper that writes the matching field: two fragment injectors, the presenter, and the
 * PreferenceStore provider named statsReporter, which goes to injectDataCache.
 */
package com.priletor.imgroupchat.transmit;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.imgroupchat.transmit.presenter.TransmitFragmentPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TransmitActivity_MembersInjector implements MembersInjector<TransmitActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector;

  private final Provider<TransmitFragmentPresenter> presenter;

  private final Provider<PreferenceStore> statsReporter;

  public TransmitActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
      Provider<TransmitFragmentPresenter> presenter,
      Provider<PreferenceStore> statsReporter) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null is stored unchecked.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert presenter != null;
    this.presenter = presenter;
    assert statsReporter != null;
    this.statsReporter = statsReporter;
  }

  /**
   * Static factory that just forwards to the constructor.
   */
  public static MembersInjector<TransmitActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
      Provider<TransmitFragmentPresenter> presenter,
      Provider<PreferenceStore> statsReporter) {
    return new TransmitActivity_MembersInjector(
        supportFragmentInjector, fragmentInjector, presenter, statsReporter);
  }

  @Override
  public void injectMembers(TransmitActivity instance) {
    // A null activity fails fast with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is passed itself rather than a value taken from it, so each helper decides
    // when get() is called.
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, fragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenter);
    BaseActivityMembersInjector.injectDataCache(instance, statsReporter);
  }
}
