package com.calravo.chuchutui;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.c;

/**
 * Injects the Android component injectors into AppApplication; a provider is read only through the
 * calls below.
 */
public final class AppApplication_MembersInjector implements dagger.a_2<AppApplication> {
    private final javax.a.a_2<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
    private final javax.a.a_2<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider;
    private final javax.a.a_2<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final javax.a.a_2<DispatchingAndroidInjector<Service>> serviceInjectorProvider;
    private final javax.a.a_2<DispatchingAndroidInjector<ContentProvider>> providerInjectorProvider;
    private final javax.a.a_2<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
            supportFragmentInjectorProvider;

    public AppApplication_MembersInjector(
            javax.a.a_2<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<ContentProvider>> providerInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider
    ) {
        // These asserts run only when JVM assertions are on; otherwise a null provider is not
        // caught here.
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

    public static dagger.a_2<AppApplication> create(
            javax.a.a_2<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<ContentProvider>> providerInjectorProvider,
            javax.a.a_2<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider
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
        injectApplication(instance);
    }

    public void injectApplication(AppApplication instance) {
        // A null instance fails right away with a clear message, not later inside an injection
        // call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each dispatching injector is handed its own provider; their order matches the fields
        // declared above.
        dagger.android.d.a(
                instance,
                activityInjectorProvider
        );
        dagger.android.d.b(
                instance,
                receiverInjectorProvider
        );
        dagger.android.d.c(
                instance,
                fragmentInjectorProvider
        );
        dagger.android.d.d(
                instance,
                serviceInjectorProvider
        );
        dagger.android.d.e(
                instance,
                providerInjectorProvider
        );
        // This call takes only the instance and no provider, and it runs after the framework
        // injectors and before the support fragment injector.
        dagger.android.d.b(instance);
        c.a(
                instance,
                supportFragmentInjectorProvider
        );
    }
}
