/*
 * Creates a fresh WebViewPresenter on each get and passes it through the given members injector
 * before returning it, so no two callers share a presenter.
 */
package com.calravo.chuchutui.webview.activity.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PresenterFactory implements Factory<WebViewPresenter> {
    private final MembersInjector<WebViewPresenter> provider;

    public PresenterFactory(MembersInjector<WebViewPresenter> provider) {
        // Checked only when assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public WebViewPresenter get() {
        return MembersInjectors.injectMembers(provider, new WebViewPresenter());
    }

    public static Factory<WebViewPresenter> create(MembersInjector<WebViewPresenter> provider) {
        return new PresenterFactory(provider);
    }
}
