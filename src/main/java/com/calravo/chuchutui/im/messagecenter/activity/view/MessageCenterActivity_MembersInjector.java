/*
 * Injects a message center activity with its fragment injectors, presenter and data cache. The
 * support-library and framework fragment dispatchers go into the Dagger activity base, the
 * presenter into the MVP activity base, and the cache into the business activity base. Each field
 * is filled from its own provider during one inject call.
 */
package com.calravo.chuchutui.im.messagecenter.activity.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MessageCenterActivity_MembersInjector implements MembersInjector {

    /**
     * Dispatcher for support-library fragments, the kind the activity adds to its container.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    /**
     * Dispatcher for framework android.app fragments, kept separate from the support one.
     */
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider;
    private final Provider<MessageCenterPresenter> presenterProvider;
    private final Provider<PreferenceStore> cacheProvider;

    /**
     * Casts without checking; a non-activity argument throws ClassCastException.
     */
    @Override
    public void injectMembers(Object o) {
        inject((MessageCenterActivity) o);
    }

    public MessageCenterActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
            Provider<MessageCenterPresenter> presenterProvider,
            Provider<PreferenceStore> cacheProvider) {
        // All four providers must be non-null; the asserts check this only when assertions are
        // enabled.
        assert supportFragmentInjectorProvider != null;
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        assert fragmentInjectorProvider != null;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<MessageCenterActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
            Provider<MessageCenterPresenter> presenterProvider,
            Provider<PreferenceStore> cacheProvider) {
        return new MessageCenterActivity_MembersInjector(
                supportFragmentInjectorProvider, fragmentInjectorProvider, presenterProvider,
                cacheProvider);
    }

    public void inject(MessageCenterActivity instance) {
        // A null activity throws immediately, before any base-class field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, fragmentInjectorProvider);
        // The presenter is taken from its provider once per inject call and stored in the MVP
        // activity base.
        BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
        BaseActivityMembersInjector.injectDataCache(instance, cacheProvider);
    }
}
