package com.calravo.chuchutui;

import dagger.a.c;

/**
 * Each get() creates a new fragment and runs the member injector on it before returning it.
 */
public final class MainPageFactory implements c<MainPageFragment> {
    private final dagger.a_2<MainPageFragment> injector;

    public MainPageFactory(dagger.a_2<MainPageFragment> injector) {
        // Checked only when assertions are enabled.
        assert injector != null;
        this.injector = injector;
    }

    @Override
    public MainPageFragment get() {
        return dagger.a.f.a(injector, new MainPageFragment());
    }

    public static c<MainPageFragment> create(dagger.a_2<MainPageFragment> injector) {
        return new MainPageFactory(injector);
    }
}
