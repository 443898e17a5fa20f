/*
 * Fills the injectable fields of a ConfirmRecPersonActivity through Dagger's MembersInjector
 * contract. The constructor stores three providers. Each injectMembers call passes the support and
 * framework fragment dispatchers to DaggerActivityInjector, then the presenter provider to
 * BaseMVPActivityInjector. This activity gets no data cache.
 */
package com.calravo.chuchutui.account.activity;

import android.support.v4.app.Fragment;

import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.calravo.chuchutui.account.mvp.ConfirmRecPersonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the fragment injectors and the presenter into ConfirmRecPersonActivity.
 */
public final class ConfirmRecPersonActivity_MembersInjector implements MembersInjector<ConfirmRecPersonActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  private final Provider<ConfirmRecPersonPresenter> presenterProvider;

  public ConfirmRecPersonActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ConfirmRecPersonPresenter> presenterProvider) {
    // Java assert statements run only when assertions are enabled, so in a normal run a null
    // provider is stored without any check.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert frameworkFragmentInjector != null;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmRecPersonActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ConfirmRecPersonPresenter> presenterProvider) {
    // Same as the constructor, but it returns the object typed as the MembersInjector interface.
    return new ConfirmRecPersonActivity_MembersInjector(supportFragmentInjector, frameworkFragmentInjector, presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmRecPersonActivity instance) {
    // A null activity is rejected before any provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fragment dispatchers go in first and the presenter last. A helper that throws stops the
    // sequence and leaves the later fields unset.
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
