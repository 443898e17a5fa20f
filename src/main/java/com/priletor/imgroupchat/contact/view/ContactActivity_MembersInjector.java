/*
 * Dagger members injector for ContactActivity that holds five providers. injectMembers first fills
 * the base-class fields through shared helper injectors. It then sets the activity's own
 * repository and api fields. The repository provider is queried twice, once for the base class's
 * data cache and once for the repository field.
 */
package com.priletor.imgroupchat.contact.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.core.network.api.ApiClient;
import com.priletor.imgroupchat.contact.presenter.ContactPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ContactActivity_MembersInjector implements MembersInjector<ContactActivity> {

    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

    private final Provider<ContactPresenter> presenterProvider;

    private final Provider<PreferenceStore> repositoryProvider;

    private final Provider<ApiClient> apiProvider;

    /**
     * Each assert checks only when assertions are enabled, so otherwise a null provider is stored
     * and fails later, in injectMembers.
     */
    public ContactActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
            Provider<ContactPresenter> presenterProvider,
            Provider<PreferenceStore> repositoryProvider, Provider<ApiClient> apiProvider) {
        assert supportFragmentInjector != null;
        this.supportFragmentInjector = supportFragmentInjector;
        assert frameworkFragmentInjector != null;
        this.frameworkFragmentInjector = frameworkFragmentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    /**
     * Static factory that just calls the constructor with the same five providers.
     */
    public static MembersInjector<ContactActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
            Provider<ContactPresenter> presenterProvider,
            Provider<PreferenceStore> repositoryProvider, Provider<ApiClient> apiProvider) {
        return new ContactActivity_MembersInjector(
                supportFragmentInjector,
                frameworkFragmentInjector,
                presenterProvider,
                repositoryProvider,
                apiProvider);
    }

    @Override
    public void injectMembers(ContactActivity instance) {
        // A null target is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields go first (fragment injectors, presenter, data cache) and the
        // subclass's own fields after them.
        DaggerActivityInjector.injectFragmentInjector(instance, supportFragmentInjector);
        DaggerActivityInjector.injectFrameworkFragmentInjector(
                instance, frameworkFragmentInjector);
        BaseMVPActivityInjector.injectPresenter(instance, presenterProvider);
        BaseActivityMembersInjector.injectDataCache(instance, repositoryProvider);
        // get is called again here, separately from the data-cache injection above.
        instance.repository = repositoryProvider.get();
        instance.api = apiProvider.get();
    }
}
