/*
 * Fills a QrSharePresenter from five providers: view, model, context, PreferenceStore and
 * ApiClient. injectMembers forwards to injectQrPresenter, which throws a NullPointerException on a
 * null instance. It then sets the base presenter fields through the shared helpers and assigns
 * uploadClient directly.
 */
package com.priletor.microshop.productdetail.activity.inject;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.presenter.PresenterMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QrSharePresenter_MembersInjector implements MembersInjector<QrSharePresenter> {

    private final Provider<QrShareContract.QrShareView> viewProvider;
    private final Provider<QrPromotePresenter> presenterProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> modelProvider;
    /**
     * Supplies the ApiClient that becomes uploadClient, which shareImages passes to PictureSaver.
     */
    private final Provider<ApiClient> networkProvider;


    public QrSharePresenter_MembersInjector(
            Provider<QrShareContract.QrShareView> viewProvider,
            Provider<QrPromotePresenter> presenterProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> modelProvider,
            Provider<ApiClient> networkProvider) {

        // A null provider is caught here only when assertions are enabled; otherwise it fails at
        // injection time, when get() is called on it.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }
    public static MembersInjector<QrSharePresenter> create(
            Provider<QrShareContract.QrShareView> viewProvider,
            Provider<QrPromotePresenter> presenterProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> modelProvider,
            Provider<ApiClient> networkProvider) {

        return new QrSharePresenter_MembersInjector(viewProvider, presenterProvider, contextProvider, modelProvider, networkProvider);

    }


    @Override
    public void injectMembers(QrSharePresenter instance) {
        injectQrPresenter(instance);
    }

    public void injectQrPresenter(QrSharePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterMembersInjector.injectView(instance, viewProvider);
            PresenterMembersInjector.injectModel(instance, presenterProvider);
            PresenterMembersInjector.injectContext(instance, contextProvider);
            // The PreferenceStore goes only to the data cache; this injector assigns it to no
            // other field.
            BasePresenterMembersInjector.injectDataCache(instance, modelProvider);
            // Set directly on the package-private field rather than through a base helper.
            instance.uploadClient = networkProvider.get();
        }
    }

}
