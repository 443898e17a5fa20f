/*
 * Fills the dependency fields that the DaggerApplication base classes declare on AppApplication.
 * It is built with one provider per component type: activities, broadcast receivers, framework
 * fragments, services, content providers and support fragments. On injection it passes each
 * provider to the matching static helper of the base class. It then marks the instance as
 * injected, and finally sets the support-fragment injector through the support library's own
 * helper.
 */
package com.calravo.chuchutui;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;

import javax.inject.Provider;

public final class AppApplication_MembersInjector implements MembersInjector<AppApplication> {
    /**
     * One provider per injectable Android component type; all six are final and set once in the
     * constructor.
     */
    private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
    private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider;
    /**
     * Injector for the framework android.app.Fragment; the support-library fragment type has its
     * own provider below.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;
    private final Provider<DispatchingAndroidInjector<ContentProvider>> providerInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
            supportFragmentInjectorProvider;

    public AppApplication_MembersInjector(
            Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            Provider<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
            Provider<DispatchingAndroidInjector<ContentProvider>> providerInjectorProvider,
            Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider
    ) {
        // These asserts run only when assertions are enabled for the VM; with them off, a null
        // provider is stored without complaint.
        assert activityInjectorProvider != null;
        this.activityInjectorProvider = activityInjectorProvider;
        assert receiverInjectorProvider != null;
        this.receiverInjectorProvider = receiverInjectorProvider;
        assert fragmentInjectorProvider != null;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        assert serviceInjectorProvider != null;
        this.serviceInjectorProvider = serviceInjectorProvider;
        assert providerInjectorProvider != null;
        this.providerInjectorProvider = providerInjectorProvider;
        assert supportFragmentInjectorProvider != null;
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    }

    /**
     * Static factory that simply forwards the six providers, in the same order, to the
     * constructor.
     */
    public static MembersInjector<AppApplication> create(
            Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            Provider<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
            Provider<DispatchingAndroidInjector<ContentProvider>> providerInjectorProvider,
            Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider
    ) {
        return new AppApplication_MembersInjector(
                activityInjectorProvider,
                receiverInjectorProvider,
                fragmentInjectorProvider,
                serviceInjectorProvider,
                providerInjectorProvider,
                supportFragmentInjectorProvider
        );
    }

    @Override
    public void injectMembers(AppApplication instance) {
        // Delegates to injectApplication(), which holds the actual steps.
        injectApplication(instance);
    }

    public void injectApplication(AppApplication instance) {
        // A null target fails fast with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call below hands the stored provider, not a resolved value, to the base-class
        // helper for the matching field.
        DaggerApplication_MembersInjector.injectActivityInjector(
                instance,
                activityInjectorProvider
        );
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
                instance,
                receiverInjectorProvider
        );
        DaggerApplication_MembersInjector.injectFragmentInjector(
                instance,
                fragmentInjectorProvider
        );
        DaggerApplication_MembersInjector.injectServiceInjector(
                instance,
                serviceInjectorProvider
        );
        DaggerApplication_MembersInjector.injectContentProviderInjector(
                instance,
                providerInjectorProvider
        );
        // Marks the application as injected after the five framework injectors are set. The
        // support-fragment injector comes next; it lives in the separate support DaggerApplication
        // class and so is set through that class's own helper.
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
                instance,
                supportFragmentInjectorProvider
        );
    }
}
