/*
 * Fills a CartPresenter's view, model, context and data cache from four providers;
 * CartPresenterFactory calls injectMembers right after it constructs the presenter. The
 * constructor and create only store the providers. Each provider is checked by an assert that runs
 * only when assertions are enabled.
 */
package com.priletor.microshop.sku.inject;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.presenter.PresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.sku.presenter.SkuCartPresenter;
import com.priletor.microshop.sku.view.SkuFragmentContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CartPresenterMembersInjector
        implements MembersInjector<CartPresenter> {
    /**
     * Supplies the view that CartPresenter calls refreshSku on.
     */
    private final Provider<SkuFragmentContract.SkuFragmentPresenterView> viewProvider;

    private final Provider<SkuCartPresenter> modelProvider;

    private final Provider<Context> contextProvider;

    /**
     * Source of the data cache through which incrementCartCount reads and writes the cart count.
     */
    private final Provider<PreferenceStore> dataProvider;

    public CartPresenterMembersInjector(
            Provider<SkuFragmentContract.SkuFragmentPresenterView> viewProvider,
            Provider<SkuCartPresenter> modelProvider,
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

    public static MembersInjector<CartPresenter>
    create(
            Provider<SkuFragmentContract.SkuFragmentPresenterView> viewProvider,
            Provider<SkuCartPresenter> modelProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> dataProvider) {
        return new CartPresenterMembersInjector(viewProvider, modelProvider, contextProvider, dataProvider);
    }

    /**
     * A null target throws NullPointerException before any provider is touched. View, model and
     * context then go through the core helper, and the data cache goes through the business-layer
     * helper, in that order.
     */
    @Override
    public void injectMembers(
            CartPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectView(instance, viewProvider);
        PresenterMembersInjector.injectModel(instance, modelProvider);
        PresenterMembersInjector.injectContext(instance, contextProvider);
        BasePresenterMembersInjector.injectDataCache(instance, dataProvider);
    }

}
