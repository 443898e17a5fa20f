/*
 * Fills a ProductDetailPresenter from four providers: view, model, context and PreferenceStore.
 * injectMembers delegates to injectPresenter, which rejects a null instance with a
 * NullPointerException. It then sets the base presenter fields through the shared helpers and
 * finally assigns the preferenceStore field.
 */
package com.priletor.microshop.productdetail.activity.inject;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.presenter.PresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.productdetail.activity.model.ProductDetailPresenterImp;
import com.priletor.microshop.productdetail.activity.view.ProductDetailContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductDetailPresenter_MembersInjector
        implements MembersInjector<ProductDetailPresenter> {

    private final Provider<ProductDetailContract.ProductDetailView> viewProvider;

    private final Provider<ProductDetailPresenterImp> presenterProvider;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the PreferenceStore. It is read twice per injection, once for the data cache and
     * once for the preferenceStore field.
     */
    private final Provider<PreferenceStore> modelProvider;


    public ProductDetailPresenter_MembersInjector(
            Provider<ProductDetailContract.ProductDetailView> viewProvider,
            Provider<ProductDetailPresenterImp> presenterProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> modelProvider) {

        // Each null check runs only when assertions are enabled.
        assert viewProvider != null;
        this.viewProvider = viewProvider;

        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert modelProvider != null;
        this.modelProvider = modelProvider;

    }
    public static MembersInjector<ProductDetailPresenter> create(
            Provider<ProductDetailContract.ProductDetailView> viewProvider,
            Provider<ProductDetailPresenterImp> presenterProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> modelProvider) {

        return new ProductDetailPresenter_MembersInjector(viewProvider, presenterProvider, contextProvider, modelProvider);

    }


    @Override
    public void injectMembers(ProductDetailPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(ProductDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterMembersInjector.injectView(instance, viewProvider);
            PresenterMembersInjector.injectModel(instance, presenterProvider);
            PresenterMembersInjector.injectContext(instance, contextProvider);
            BasePresenterMembersInjector.injectDataCache(instance, modelProvider);
            // Calls modelProvider.get() a second time. Whether this yields the same
            // PreferenceStore instance as the data cache depends on how the provider is scoped.
            instance.preferenceStore = modelProvider.get();
        }
    }
}
