/*
 * Factory that produces MainPageFragment objects with their dependencies filled in: each get()
 * constructs a new fragment and runs the given members injector on it before returning it.
 */
package com.calravo.chuchutui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainPageFactory implements Factory<MainPageFragment> {
    private final MembersInjector<MainPageFragment> injector;

    public MainPageFactory(MembersInjector<MainPageFragment> injector) {
        assert injector != null;
        this.injector = injector;
    }

    @Override
    public MainPageFragment get() {
        return MembersInjectors.injectMembers(injector, new MainPageFragment());
    }

    public static Factory<MainPageFragment> create(MembersInjector<MainPageFragment> injector) {
        return new MainPageFactory(injector);
    }
}
