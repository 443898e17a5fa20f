/*
 * Dagger MembersInjector for the training list screen, shaped like the create screen's. It stores
 * four providers, and injectMembers passes them to static helpers that set the fragment injectors,
 * the TrainListPresenter and a PreferenceStore used as the data cache.
 */
package com.priletor.imgroupchat.train;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.imgroupchat.train.presenter.TrainListPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TrainListActivity_MembersInjector
    implements MembersInjector<TrainListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
  private final Provider<TrainListPresenter> presenter;
  private final Provider<PreferenceStore> analytics;
  public TrainListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, 
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, 
      Provider<TrainListPresenter> presenter, 
      Provider<PreferenceStore> analytics) {  
	  // Checked only when Java assertions are enabled; without them a null provider is stored
	  // silently.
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
   * Static factory that simply calls the constructor with the same four providers.
   */
  public static MembersInjector<TrainListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, 
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, 
      Provider<TrainListPresenter> presenter, 
      Provider<PreferenceStore> analytics) { 
    return new TrainListActivity_MembersInjector(fragmentInjector, frameworkFragmentInjector, presenter, analytics);
  }

  @Override
  public void injectMembers(TrainListActivity instance) {  
    // Rejects a null activity with NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself, and this method never calls get on it.
    DaggerActivityInjector.injectFragmentInjector(instance, fragmentInjector);
    DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector);
    BaseMVPActivityInjector.injectPresenter(instance, presenter);
    // The provider named analytics is the one injected as the data cache.
    BaseActivityMembersInjector.injectDataCache(instance, analytics);
  }
}
