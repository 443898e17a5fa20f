/*
 * Fills a MaterialPresenter's injected fields. The view, material model and context go through
 * PresenterMembersInjector, and a data cache from the PreferenceStore provider goes through
 * BasePresenterMembersInjector. The QR presenter and download client are then written straight
 * into package-private fields. It holds one Provider per dependency, passed in through the
 * constructor or the static create method. MaterialPresenterFactory passes each newly constructed
 * presenter here, so shareService from ARouter is already set by then.
 */
package com.priletor.microshop.productdetail.fragment.presenter.material;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.inject.PresenterMembersInjector;
import com.priletor.core.network.api.ApiClient;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenter;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MaterialPresenterMembersInjector implements
        MembersInjector {
    private final Provider<MaterialContract.MaterialPageView> viewProvider;

    private final Provider<MaterialModel> materialModelProvider;

    private final Provider<Context> contextProvider;

    private final Provider<PreferenceStore> trackerProvider;

    private final Provider<QrPromotePresenter> baseQrPresenterProvider;

    private final Provider<ApiClient> downloaderProvider;

    public MaterialPresenterMembersInjector(
            Provider<MaterialContract.MaterialPageView> viewProvider,
            Provider<MaterialModel> materialModelProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> trackerProvider,
            Provider<QrPromotePresenter> qrPresenterProvider,
            Provider<ApiClient> downloader) {

        // These asserts run only with assertions enabled; otherwise a null provider goes unnoticed
        // until injectPresenter reads it.
        assert viewProvider != null;
        this.viewProvider = viewProvider;

        assert materialModelProvider != null;
        this.materialModelProvider = materialModelProvider;

        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;

        assert qrPresenterProvider != null;
        this.baseQrPresenterProvider = qrPresenterProvider;

        assert downloader != null;
        this.downloaderProvider = downloader;
    }

    public static MembersInjector<MaterialPresenter> create(
            Provider<MaterialContract.MaterialPageView> viewProvider,
            Provider<MaterialModel> materialModelProvider,
            Provider<Context> contextProvider,
            Provider<PreferenceStore> trackerProvider,
            Provider<QrPromotePresenter> qrPresenterProvider,
            Provider<ApiClient> downloader) {
        return new MaterialPresenterMembersInjector(viewProvider,
                materialModelProvider, contextProvider, trackerProvider, qrPresenterProvider,
                downloader
        );
    }

    @Override
    public void injectMembers(Object obj) {
        // An argument that is not a MaterialPresenter throws ClassCastException here.
        injectPresenter((MaterialPresenter) obj);
    }

    public void injectPresenter(MaterialPresenter presenter) {
        // A null presenter fails fast with NullPointerException before any provider is asked for a
        // value.
        if (presenter == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectView(presenter,
                viewProvider);
        PresenterMembersInjector.injectModel(presenter,
                materialModelProvider);
        PresenterMembersInjector.injectContext(presenter,
                contextProvider);
        BasePresenterMembersInjector.injectDataCache(presenter,
                trackerProvider
        );

        // Each injection asks the providers again, so whether the same QR presenter and client
        // come back depends on their bindings. initPresenter needs materialModel set to register
        // its QR callback.
        presenter.materialModel = baseQrPresenterProvider.get();
        presenter.downloader = downloaderProvider.get();
    }
}
