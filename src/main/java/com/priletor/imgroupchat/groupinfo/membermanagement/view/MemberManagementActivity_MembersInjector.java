/*
 * Fills a MemberManagementActivity's injected fields from four Dagger providers: the support and
 * framework fragment injectors, the presenter, and the preference store. The static create method
 * and the constructor only store the providers. injectMembers delegates to injectActivity, which
 * rejects a null activity and then writes each field through the matching base injector helper.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.view;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter2.MemberManagementPresenter;

public final class MemberManagementActivity_MembersInjector implements MembersInjector<MemberManagementActivity> {
    /**
     * Two fragment injectors are kept because support-library fragments and platform fragments are
     * separate types, android.support.v4.app.Fragment and android.app.Fragment.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector;
    private final Provider<MemberManagementPresenter> presenterProvider;
    private final Provider<PreferenceStore> serviceProvider;

    @Override
    public void injectMembers(MemberManagementActivity instance) {
        injectActivity(instance);
    }

    public MemberManagementActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector, Provider<MemberManagementPresenter> presenterProvider, Provider<PreferenceStore> serviceProvider) {
        // These asserts run only when assertions are enabled; without them a null provider is
        // stored unchecked.
        assert supportFragmentInjector != null;
        this.supportFragmentInjector = supportFragmentInjector;
        assert fragmentInjector != null;
        this.fragmentInjector = fragmentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<MemberManagementActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjector, Provider<MemberManagementPresenter> presenterProvider, Provider<PreferenceStore> serviceProvider) {
        return new MemberManagementActivity_MembersInjector(supportFragmentInjector, fragmentInjector, presenterProvider, serviceProvider);
    }

    public void injectActivity(MemberManagementActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fragment injectors are set before the presenter and the data cache. The presenter
        // must be set before initView runs, because initView queries its mode.
        DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, fragmentInjector);
        BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
        BaseActivityMembersInjector.injectDataCache(instance, serviceProvider);
    }
}
