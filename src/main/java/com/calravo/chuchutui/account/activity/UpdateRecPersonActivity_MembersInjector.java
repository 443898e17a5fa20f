/*
 * Fills an UpdateRecPersonActivity's injectable fields through Dagger's MembersInjector contract.
 * The constructor stores the two fragment dispatcher providers and the presenter provider.
 * injectMembers then hands them to DaggerActivityInjector and BaseMVPActivityInjector in that
 * order. No data cache is injected into this activity.
 */
package com.calravo.chuchutui.account.activity;

import android.support.v4.app.Fragment;

import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.calravo.chuchutui.account.mvp.UpdateRecPersonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the fragment injectors and the presenter into UpdateRecPersonActivity.
 */
public final class UpdateRecPersonActivity_MembersInjector implements MembersInjector<UpdateRecPersonActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  private final Provider<UpdateRecPersonPresenter> presenterProvider;

  public UpdateRecPersonActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<UpdateRecPersonPresenter> presenterProvider) {
    // Asserts are skipped unless assertions are enabled, so these lines do not stop nulls in a
    // normal run.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert frameworkFragmentInjector != null;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateRecPersonActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<UpdateRecPersonPresenter> presenterProvider) {
    // Equivalent to calling the constructor.
    return new UpdateRecPersonActivity_MembersInjector(supportFragmentInjector, frameworkFragmentInjector, presenterProvider);
  }

  @Override
  public void injectMembers(UpdateRecPersonActivity instance) {
    // A null target fails at once with a NullPointerException and no provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set last. If a fragment dispatcher step throws, the presenter field stays
    // unset.
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
