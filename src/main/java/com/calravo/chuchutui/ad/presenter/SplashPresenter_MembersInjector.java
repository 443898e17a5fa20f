/*
 * Completes a SplashPresenter after construction by filling the fields it inherits. It holds four
 * providers: for the AdContract.AdView, the AdPresenter model, the Context and the
 * PreferenceStore. injectMembers pulls one value from each provider on every call. The view, model
 * and context go through the core presenter injector, and the data cache goes through the base
 * presenter injector. Since each call asks the providers again, the presenter receives whatever
 * the providers yield at that moment.
 */
package com.calravo.chuchutui.ad.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.presenter.PresenterMembersInjector;
import com.calravo.chuchutui.ad.AdContract;
import com.calravo.chuchutui.ad.model.AdPresenter;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
    private final Provider<AdContract.AdView> viewProvider;
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> dataProvider;

    public SplashPresenter_MembersInjector(
            Provider<AdContract.AdView> viewProvider,
            Provider<AdPresenter> adPresenterProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> dataProvider) {
        // These asserts fire only with assertions enabled, so otherwise a null provider is stored
        // and fails on the first injection.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<SplashPresenter> create(
            Provider<AdContract.AdView> viewProvider,
            Provider<AdPresenter> adPresenterProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> dataProvider) {
        return new SplashPresenter_MembersInjector(
                viewProvider, adPresenterProvider, contextProvider, dataProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // A null presenter is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectView(instance, viewProvider);
        PresenterMembersInjector.injectModel(instance, adPresenterProvider);
        PresenterMembersInjector.injectContext(instance, contextProvider);
        BasePresenterMembersInjector.injectDataCache(instance, dataProvider);
    }
}
