/*
 * Fills a HomeFragment's injected members from three Dagger providers: the fragment's Android
 * injector, its HomePresenter and its PreferenceStore data cache. create and the constructor only
 * store the providers. injectMembers delegates to injectFragment, which hands them to shared
 * base-class injectors in a fixed order: fragment injector, then presenter, then data cache.
 */
package com.calravo.chuchutui.home;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;
import com.calravo.chuchutui.home.presenter.HomePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private final Provider<HomePresenter> presenterProvider;
    private final Provider<PreferenceStore> storeProvider;

    public HomeFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
                                       Provider<HomePresenter> presenterProvider,
                                       Provider<PreferenceStore> storeProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored without a check.
        assert fragmentInjector != null;
        this.fragmentInjector = fragmentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }


    /**
     * Static factory equivalent to the constructor, returned as the MembersInjector interface.
     */
    public static MembersInjector<HomeFragment> create(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
                                                       Provider<HomePresenter> presenterProvider,
                                                       Provider<PreferenceStore> storeProvider) {
        return new HomeFragmentMembersInjector(fragmentInjector, presenterProvider, storeProvider);}

    @Override
    public void injectMembers(HomeFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(HomeFragment instance) {


        // A null fragment is rejected before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {

            DaggerFragmentInjector.injectFragmentInjector(instance, fragmentInjector);
            // HomeFragment calls presenter in initListeners, so this injection must happen before
            // that point.
            BaseMVPFragmentInjector.injectPresenter(instance, presenterProvider);
            BaseFragmentMembersInjector.injectDataCache(instance, storeProvider);
        }
    }
}
