/*
 * Fills a GroupDetailActivity's injected dependencies from four providers: the support and
 * framework fragment injectors, the detail presenter and the preference store. The constructor and
 * create only store the providers, and nothing is obtained from them until injectMembers runs.
 * injectMembers hands each provider to a static helper for that field group, then reads the
 * preference store once more into the activity's own prefs field.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.groupinfo.groupdetail.presenter.GroupDetailPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GroupDetailActivityMembersInjector implements MembersInjector<GroupDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<GroupDetailPresenter> presenterProvider;

  private final Provider<PreferenceStore> dataSourceProvider;

  public GroupDetailActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<GroupDetailPresenter> presenterProvider,
      Provider<PreferenceStore> dataSourceProvider) {
    // These assert checks run only when Java assertions are enabled; with them off, a null
    // provider is stored as is.
    assert supportFragmentInjectorProvider != null;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    assert frameworkFragmentInjectorProvider != null;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<GroupDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<GroupDetailPresenter> presenterProvider,
      Provider<PreferenceStore> dataSourceProvider) {
    return new GroupDetailActivityMembersInjector(supportFragmentInjectorProvider,
    		frameworkFragmentInjectorProvider, presenterProvider, dataSourceProvider);
  }

  /**
   * The activity must be non-null, because a null instance throws NullPointerException before any
   * field is set. The data-cache helper and the prefs assignment both draw on dataSourceProvider,
   * so whether they end up with the same store depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(GroupDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjectorProvider);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance,
        frameworkFragmentInjectorProvider);
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, dataSourceProvider);
    instance.prefs = dataSourceProvider.get();
  }
}
