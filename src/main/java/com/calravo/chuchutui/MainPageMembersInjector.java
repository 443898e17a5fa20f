package com.calravo.chuchutui;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.main.presenter.MainTabManager_MembersInjector;

/**
 * Injects the Context and PreferenceStore both into the base class fields and into this class's
 * own fields.
 */
public final class MainPageMembersInjector implements dagger.a_2<MainPageFragment> {
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<PreferenceStore> coreProvider;

    public MainPageMembersInjector(javax.a.a_2<Context> contextProvider, javax.a.a_2<PreferenceStore> coreProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert coreProvider != null;
        this.coreProvider = coreProvider;
    }

    public static dagger.a_2<MainPageFragment> create(javax.a.a_2<Context> contextProvider, javax.a.a_2<PreferenceStore> coreProvider) {
        return new MainPageMembersInjector(contextProvider, coreProvider);
    }

    @Override
    public void injectMembers(MainPageFragment instance) {
        injectFields(instance);
    }

    public void injectFields(MainPageFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class fields are filled first, then this class's copies.
        MainTabManager_MembersInjector.injectContext(
                instance,
                contextProvider
        );
        MainTabManager_MembersInjector.injectDataStore(
                instance,
                coreProvider
        );
        // get() is called again here, so these may be different objects from the base class fields
        // if the providers are not scoped.
        instance.context2 = contextProvider.get();
        instance.dataStore = coreProvider.get();
    }
}
