/*
 * Dagger MembersInjector for the training create screen. It keeps four providers, and
 * injectMembers hands each one to a static helper that sets the matching member on the activity:
 * the two fragment injectors, the presenter, and a PreferenceStore passed to injectDataCache.
 */
package com.priletor.imgroupchat.train;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TrainCreateActivity_MembersInjector
    implements MembersInjector<TrainCreateActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
  private final Provider<TrainCreatePresenter> presenter;
  private final Provider<PreferenceStore> analytics;
  public TrainCreateActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, 
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, 
      Provider<TrainCreatePresenter> presenter, 
      Provider<PreferenceStore> analytics) {  
	  // These asserts run only when Java assertions are enabled; otherwise a null provider is
	  // stored without a check.
	  assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;  
	  assert frameworkFragmentInjector != null;
    this.frameworkFragmentInjector = frameworkFragmentInjector;  
	  assert presenter != null;
    this.presenter = presenter;  
	  assert analytics != null;
    this.analytics = analytics;  
  }

  /**
   * Static factory, equivalent to calling the constructor with the same four providers.
   */
  public static MembersInjector<TrainCreateActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, 
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, 
      Provider<TrainCreatePresenter> presenter, 
      Provider<PreferenceStore> analytics) { 
    return new TrainCreateActivity_MembersInjector(fragmentInjector, frameworkFragmentInjector, presenter, analytics);
  }

  @Override
  public void injectMembers(TrainCreateActivity instance) {  
    // A null activity fails fast with NullPointerException before any provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers themselves are passed on; this method never calls get on them.
    DaggerActivityInjector.injectFragmentInjector(instance, fragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenter);
    // The provider named analytics supplies the PreferenceStore injected as the data cache.
    BaseActivityMembersInjector.injectDataCache(instance, analytics);
  }
}
