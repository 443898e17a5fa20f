/*
 * Fills HomeNewFragment's injected members from three Dagger providers. injectMembers delegates to
 * injectFragment, which rejects null and then sets the fragment injector, the presenter and the
 * base data cache through shared helpers. Last, it sets the fragment's own keyValueStore field.
 */
package com.calravo.chuchutui.home;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;
import com.calravo.chuchutui.home.presenter.HomeNewPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HomeNewFragmentMembersInjector implements MembersInjector<HomeNewFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private final Provider<HomeNewPresenter> presenterProvider;
  private final Provider<PreferenceStore> storeProvider;

  public HomeNewFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, Provider<HomeNewPresenter> presenterProvider, Provider<PreferenceStore> storeProvider) {  
      // These asserts take effect only when Java assertions are enabled.
      assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
      assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
      assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<HomeNewFragment> create(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, Provider<HomeNewPresenter> presenterProvider, Provider<PreferenceStore> storeProvider) {  
      return new HomeNewFragmentMembersInjector(fragmentInjector, presenterProvider, storeProvider);
  }

  @Override
  public void injectMembers(HomeNewFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(HomeNewFragment instance) {

    // The exception is thrown before any provider is read, so nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {

      DaggerFragmentInjector.injectFragmentInjector(instance, fragmentInjector);
      BaseMVPFragmentInjector.injectPresenter(instance, presenterProvider);
      BaseFragmentMembersInjector.injectDataCache(instance, storeProvider);
      // storeProvider is asked again here for the @Inject field; whether this is the same
      // PreferenceStore the data cache received depends on the provider's scope. The field is
      // package-visible, so this injector sets it directly.
      instance.keyValueStore = storeProvider.get();
    }
  }
}
