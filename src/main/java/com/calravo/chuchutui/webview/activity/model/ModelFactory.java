/*
 * Builds a new WebViewModel on every get and runs the members injector on it before returning it,
 * so callers never share a model instance.
 */
package com.calravo.chuchutui.webview.activity.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ModelFactory implements Factory<WebViewModel> {
    private final MembersInjector<WebViewModel> provider;

    public ModelFactory(MembersInjector<WebViewModel> provider) {
        // Checked only with assertions enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public WebViewModel get() {
        return MembersInjectors.injectMembers(provider, new WebViewModel());
    }

    public static Factory<WebViewModel> create(MembersInjector<WebViewModel> provider) {
        return new ModelFactory(provider);
    }
}
