/*
 * Fills a SkuPresenter's view, model, context and data cache from four providers, which the
 * constructor or create store and injectMembers applies. Each constructor assert runs only when
 * assertions are enabled.
 */
package com.priletor.microshop.sku.inject;

import android.content.Context;

import com.priletor.core.mvp.presenter.PresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.sku.presenter.SkuModel;
import com.priletor.microshop.sku.view.SkuContainerContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SkuPresenterMembersInjector
        implements MembersInjector<SkuPresenter> {
    /**
     * Supplies the container view, not the SKU fragment view used by the cart injector.
     */
    private final Provider<SkuContainerContract.SkuContainerView> viewProvider;

    private final Provider<SkuModel> modelProvider;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the preference store that becomes the presenter's data cache.
     */
    private final Provider<PreferenceStore> dataProvider;

    public SkuPresenterMembersInjector(
            Provider<SkuContainerContract.SkuContainerView> viewProvider,
            Provider<SkuModel> modelProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> dataProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<SkuPresenter>
    create(
            Provider<SkuContainerContract.SkuContainerView> viewProvider,
            Provider<SkuModel> modelProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> dataProvider) {
        return new SkuPresenterMembersInjector(viewProvider, modelProvider, contextProvider, dataProvider);
    }

    /**
     * A null target throws before anything is injected. The order is view, model, context, then
     * data cache, matching CartPresenterMembersInjector, and the cache goes through the
     * business-layer helper.
     */
    @Override
    public void injectMembers(
            SkuPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectView(instance, viewProvider);
        PresenterMembersInjector.injectModel(instance, modelProvider);
        PresenterMembersInjector.injectContext(instance, contextProvider);
        com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectDataCache(instance, dataProvider);
    }
}
