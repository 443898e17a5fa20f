/*
 * Fills the fields of a FileEditActivity from four providers: support and framework fragment
 * injectors, a FileEditPresenter and a PreferenceStore. The constructor or the static create
 * method stores the providers, and each injectMembers call hands every provider to the base-class
 * helper that owns the matching field. Fragment injectors go to the DaggerActivity helper, the
 * presenter to the MVP activity helper, and the preference store to the business-layer data-cache
 * helper.
 */
package com.priletor.imgroupchat.fileedit;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FileEditActivity_MembersInjector implements MembersInjector<FileEditActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  private final Provider<FileEditPresenter> presenterProvider;

  /**
   * Despite its name, this supplies the PreferenceStore that injectMembers passes to
   * injectDataCache.
   */
  private final Provider<PreferenceStore> trackerProvider;

  public FileEditActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<FileEditPresenter> presenterProvider,
      Provider<PreferenceStore> trackerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert supportFragmentInjector != null;
    this.supportFragmentInjector = supportFragmentInjector;
    assert frameworkFragmentInjector != null;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<FileEditActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<FileEditPresenter> presenterProvider,
      Provider<PreferenceStore> trackerProvider) {
    return new FileEditActivity_MembersInjector(
        supportFragmentInjector, frameworkFragmentInjector, presenterProvider, trackerProvider);
  }

  @Override
  public void injectMembers(FileEditActivity instance) {
    // Injecting into a null activity fails at once with this message, before any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the Provider itself rather than a resolved value. The calls run from
    // the deepest base class outward: fragment injectors, then the presenter, then the data cache.
    DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
    BaseActivityMembersInjector.injectDataCache(instance, trackerProvider);
  }
}
