/*
 * Fills a BaseActivity's injected members from Dagger providers. injectMembers rejects null first.
 * It then sets the support and framework fragment injectors, then the presenter, through the
 * base-class helpers, and finally the preference store field. The preference store is fetched from
 * its provider on every call.
 */
package com.priletor.basebusiness.mvp;

import android.support.v4.app.Fragment;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class BaseActivityMembersInjector<P extends BasePresenter> implements MembersInjector<BaseActivity<P>> {
    private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector;

    private Provider<P> presenter;

    private Provider<PreferenceStore> dataCache;

    public BaseActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
                                       Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector,
                                       Provider<P> presenter,
                                       Provider<PreferenceStore> dataCache) {
        this.supportFragmentInjector = supportFragmentInjector;
        this.fragmentInjector = fragmentInjector;
        this.presenter = presenter;
        this.dataCache = dataCache;
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        if (instance == null) {
            // Fails fast before any field is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, fragmentInjector);
        BaseMVPActivityInjector.injectPresenter(instance, presenter);
        injectDataCache(instance, dataCache);
    }

    /**
     * Static, so it can be called without an injector instance. It calls get on the provider each
     * time and writes the package-private field directly.
     */
    public static <P extends BasePresenter> void injectDataCache(
            BaseActivity<P> instance, Provider<PreferenceStore> dataCache) {
        instance.dataCache = dataCache.get();
    }

}
