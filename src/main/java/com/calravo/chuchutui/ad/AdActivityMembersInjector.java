/*
 * Dagger MembersInjector that fills an AdActivity's injected members from four providers: the
 * support and framework fragment injectors, the SplashPresenter and the PreferenceStore. create is
 * the factory entry point; injectMembers rejects a null activity and then hands each provider to
 * the matching base-class injector in a fixed order, fragment injectors first, then the presenter,
 * and the data cache last.
 */
package com.calravo.chuchutui.ad;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.calravo.chuchutui.ad.presenter.SplashPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AdActivityMembersInjector implements MembersInjector<AdActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<SplashPresenter> presenterProvider;
    private final Provider<PreferenceStore> storageProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider;

    /**
     * Parameter order differs from field order: the framework fragment injector comes second,
     * before the presenter, and create passes them through in this same order. The asserts only
     * take effect when assertions are enabled at runtime, so they are not a guaranteed null check.
     */
    public AdActivityMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
            Provider<SplashPresenter> presenterProvider,
            Provider<PreferenceStore> storageProvider) {
        assert supportFragmentInjectorProvider != null;
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        assert fragmentInjectorProvider != null;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<AdActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
            Provider<SplashPresenter> presenterProvider,
            Provider<PreferenceStore> storageProvider) {
        return new AdActivityMembersInjector(supportFragmentInjectorProvider, fragmentInjectorProvider, presenterProvider, storageProvider);
    }

    @Override
    public void injectMembers(AdActivity instance) {
        // Unlike the constructor's asserts, this check runs unconditionally.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, fragmentInjectorProvider);
        BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
        BaseActivityMembersInjector.injectDataCache(instance, storageProvider);
    }
}
