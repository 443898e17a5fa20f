/*
 * Fills a BaseFragment's injected members. After a null check, it sets the support fragment
 * injector, then the presenter through the core helpers, and then the preference store field from
 * its provider. Unlike the activity injector, it takes no framework fragment injector.
 */
package com.priletor.basebusiness.mvp;

import android.support.v4.app.Fragment;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class BaseFragmentMembersInjector<P extends BasePresenter> implements MembersInjector<BaseFragment<P>> {

    private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private Provider<P> presenter;

    private Provider<PreferenceStore> dataCache;

    public BaseFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
                                       Provider<P> presenter,
                                       Provider<PreferenceStore> dataCache) {
        this.supportFragmentInjector = supportFragmentInjector;
        this.presenter = presenter;
        this.dataCache = dataCache;
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        if (instance == null) {
            // Throws before any field is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerFragmentInjector.injectFragmentInjector(instance, supportFragmentInjector);
        BaseMVPFragmentInjector.injectPresenter(instance, presenter);
        injectDataCache(instance, dataCache);
    }

    /**
     * Static helper that calls get on the provider and writes the package-private field; each call
     * fetches a fresh value from the provider.
     */
    public static <P extends BasePresenter> void injectDataCache(
            BaseFragment<P> instance, Provider<PreferenceStore> dataCache) {
        instance.dataCache = dataCache.get();
    }
}
