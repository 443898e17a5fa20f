/*
 * Dagger members injector that fills in a ProductDetailPresenter's inherited fields from four
 * providers given at construction. injectMembers sets the view, model and context through
 * CorePresenterMembersInjector and the data cache from the PreferenceStore provider through
 * BasePresenterMembersInjector. The view provider is typed as CouponContract.CouponPresenter
 * because that is the view type argument ProductDetailPresenter passes to BasePresenter. The
 * injector keeps no per-instance state, so one injector can fill any number of presenters. The
 * factory in this package runs it on every new presenter, so a presenter built by that factory has
 * its view, model and context set before any method of it is called.
 */
package com.priletor.microshop.productdetail.fragment.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.presenter.CorePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.productdetail.fragment.model.CouponModel;
import com.priletor.microshop.productdetail.fragment.view.CouponContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductDetailPresenterMembersInjector implements MembersInjector<ProductDetailPresenter> {
    private final Provider<CouponContract.CouponPresenter> viewProvider;
    private final Provider<CouponModel> modelProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public ProductDetailPresenterMembersInjector(Provider<CouponContract.CouponPresenter> viewProvider,
            Provider<CouponModel> modelProvider, Provider<Context> contextProvider,
            Provider<PreferenceStore> preferenceStoreProvider) {
        // These asserts only run with Java assertions enabled; otherwise a null provider is stored
        // and fails later, when injection calls it.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferenceStoreProvider != null;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    public static MembersInjector<ProductDetailPresenter> create(Provider<CouponContract.CouponPresenter> viewProvider,
            Provider<CouponModel> modelProvider, Provider<Context> contextProvider,
            Provider<PreferenceStore> preferenceStoreProvider) {
        return new ProductDetailPresenterMembersInjector(viewProvider, modelProvider, contextProvider, preferenceStoreProvider);
    }

    @Override
    public void injectMembers(ProductDetailPresenter instance) {
        // Rejects a null target at once with a named message rather than failing inside one of the
        // helper calls below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Core presenter fields are set first, then the data cache defined by BasePresenter.
        CorePresenterMembersInjector.injectView(instance, viewProvider);
        CorePresenterMembersInjector.injectModel(instance, modelProvider);
        CorePresenterMembersInjector.injectContext(instance, contextProvider);
        BasePresenterMembersInjector.injectDataCache(instance, preferenceStoreProvider);
    }
}
