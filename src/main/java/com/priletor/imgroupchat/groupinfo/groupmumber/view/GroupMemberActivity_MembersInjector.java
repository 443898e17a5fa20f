/*
 * Dagger members injector for the member screen. It fills the activity's inherited fields from
 * four providers: support and framework fragment injectors, the presenter and the preference
 * store. injectMembers delegates to injectFields, which rejects null and then sets each field
 * through the base activity injector helpers.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.imgroupchat.groupinfo.groupmumber.presenter2.GroupMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GroupMemberActivity_MembersInjector implements MembersInjector<GroupMemberActivity> {

    /**
     * Injector for fragments from the support library, which the Fragment import refers to.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    /**
     * Injector for platform fragments, kept apart from the support-library one.
     */
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    /**
     * Supplies the presenter; through its factory each call yields a freshly built and injected
     * instance.
     */
    private final Provider<GroupMemberPresenter> presenterProvider;

    /**
     * Supplies the preference store, set on the activity as its data cache.
     */
    private final Provider<PreferenceStore> dataProvider;

    /**
     * The asserts only run when assertions are enabled, so a null provider is otherwise stored
     * silently.
     */
    public GroupMemberActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<GroupMemberPresenter> presenterProvider, Provider<PreferenceStore> dataProvider) {

        assert supportFragmentInjectorProvider != null;
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        assert frameworkFragmentInjectorProvider != null;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<GroupMemberActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<GroupMemberPresenter> presenterProvider, Provider<PreferenceStore> dataProvider) {

        return new GroupMemberActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider, dataProvider);
    }

    @Override
    public void injectMembers(GroupMemberActivity instance) {

        injectFields(instance);
    }

    public void injectFields(GroupMemberActivity instance) {

        // An explicit null check, because the constructor's asserts may not run.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fragment injectors are set before the presenter and the data cache, all through helpers
        // of the base activity classes.
        DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
        BaseActivityMembersInjector.injectDataCache(instance, dataProvider);
    }
}
