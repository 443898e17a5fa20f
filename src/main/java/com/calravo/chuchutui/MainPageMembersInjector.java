/*
 * Injects a MainPageFragment's dependencies from two providers, a Context and a PreferenceStore.
 * They are first written into the MainTabManager base fields through its helper, then into the
 * fragment's own context2 and dataStore fields.
 */
package com.calravo.chuchutui;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.main.presenter.MainTabManager_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainPageMembersInjector implements MembersInjector<MainPageFragment> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> coreProvider;

    public MainPageMembersInjector(Provider<Context> contextProvider, Provider<PreferenceStore> coreProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert coreProvider != null;
        this.coreProvider = coreProvider;
    }

    public static MembersInjector<MainPageFragment> create(Provider<Context> contextProvider, Provider<PreferenceStore> coreProvider) {
        return new MainPageMembersInjector(contextProvider, coreProvider);
    }

    @Override
    public void injectMembers(MainPageFragment instance) {
        injectFields(instance);
    }

    public void injectFields(MainPageFragment instance) {
        // A null fragment fails with a NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        MainTabManager_MembersInjector.injectContext(
                instance,
                contextProvider
        );
        MainTabManager_MembersInjector.injectLocalCache(
                instance,
                coreProvider
        );
        // Calls get() again rather than reusing the base injection, so whether context2 and
        // dataStore are the same objects as the base fields depends on each provider's scoping.
        instance.context2 = contextProvider.get();
        instance.dataStore = coreProvider.get();
    }
}
