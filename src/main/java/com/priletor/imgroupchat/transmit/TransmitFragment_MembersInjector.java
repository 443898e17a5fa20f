/*
 * Fills a TransmitFragment's injected fields from three Dagger providers: the support fragment
 * injector, the TransmitPresenter, and the PreferenceStore provider named statsReporter. The
 * providers are stored once at construction. Each injectMembers call passes them to the static
 * helper for the field they fill.
 */
package com.priletor.imgroupchat.transmit;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;
import com.priletor.imgroupchat.transmit.presenter.TransmitPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TransmitFragment_MembersInjector implements MembersInjector<TransmitFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<TransmitPresenter> presenter;

  private final Provider<PreferenceStore> statsReporter;

  public TransmitFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<TransmitPresenter> presenter,
      Provider<PreferenceStore> statsReporter) {
    // These null checks act only when assertions are enabled at runtime.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert presenter != null;
    this.presenter = presenter;
    assert statsReporter != null;
    this.statsReporter = statsReporter;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<TransmitFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<TransmitPresenter> presenter,
      Provider<PreferenceStore> statsReporter) {
    return new TransmitFragment_MembersInjector(supportFragmentInjector, presenter, statsReporter);
  }

  @Override
  public void injectMembers(TransmitFragment instance) {
    // Rejects a null fragment before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerFragmentInjector.injectFragmentInjector(instance, supportFragmentInjector);
    // The presenter provider is passed as is, leaving the call to get() to the helper.
    BaseMVPFragmentInjector.injectPresenter(instance, presenter);
    BaseFragmentMembersInjector.injectDataCache(instance, statsReporter);
  }
}
