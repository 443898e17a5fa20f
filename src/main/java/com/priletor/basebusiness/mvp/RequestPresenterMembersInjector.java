/*
 * Fills a RequestPresenter from Dagger providers: the context through the core model injector,
 * then the API client and preference store through this class's static helpers. The API client
 * must be set before loadData or getService run, because getService creates services from it.
 */
package com.priletor.basebusiness.mvp;

import android.content.Context;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RequestPresenterMembersInjector<L extends MvpContract.RequestView<R>, R extends BaseResponse> implements MembersInjector<RequestPresenter<L, R>> {

    private Provider<Context> context;

    private Provider<ApiClient> networkManager;

    private Provider<PreferenceStore> dataCache;

    public RequestPresenterMembersInjector(
            Provider<Context> context,
            Provider<ApiClient> networkManager,
            Provider<PreferenceStore> dataCache) {
        this.context = context;
        this.networkManager = networkManager;
        this.dataCache = dataCache;
    }

    @Override
    public void injectMembers(RequestPresenter<L, R> instance) {
        if (instance == null) {
            // Throws before any field is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseModelMembersInjector.injectContext(instance, context);
        injectNetworkManager(instance, networkManager);
        injectDataCache(instance, dataCache);
    }

    /**
     * Static helper that reads the provider once and writes the protected field from within this
     * package.
     */
    public static <L extends MvpContract.RequestView<R>, R extends BaseResponse> void injectNetworkManager(
            RequestPresenter<L, R> instance, Provider<ApiClient> networkManager) {
        instance.networkManager = networkManager.get();
    }

    /**
     * Same pattern for the preference store field.
     */
    public static <L extends MvpContract.RequestView<R>, R extends BaseResponse> void injectDataCache(
            RequestPresenter<L, R> instance, Provider<PreferenceStore> dataCache) {
        instance.dataCache = dataCache.get();
    }
}
