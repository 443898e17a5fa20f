/*
 * Builds the AdContract.AdView for injection by asking the activity provider for the current
 * AdActivity and passing it to AdActivityModule.provideView. Each get call repeats that lookup, so
 * nothing is cached here. A null result from the module raises an exception instead of reaching
 * the field being injected.
 */
package com.calravo.chuchutui.ad.di.module;

import com.calravo.chuchutui.ad.AdActivity;
import com.calravo.chuchutui.ad.AdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdActivityModule_ProvideViewFactory implements Factory<AdContract.AdView> {
    private final AdActivityModule module;
    private final Provider<AdActivity> activityProvider;

    @Override
    public AdContract.AdView get() {
        return provideView();
    }

    public AdActivityModule_ProvideViewFactory(AdActivityModule module, Provider<AdActivity> activityProvider) {
        // These asserts run only when assertions are enabled; otherwise a null argument is stored
        // and fails later, inside provideView.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public AdContract.AdView provideView() {
        return Preconditions.checkNotNull(module.provideView(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdContract.AdView> create(
            AdActivityModule module, Provider<AdActivity> activityProvider) {
        return new AdActivityModule_ProvideViewFactory(module, activityProvider);
    }
}
