/*
 * Static helpers that fill a RequestPresenter's network client and preference store, each from its
 * own provider, by assigning fields directly.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import javax.inject.Provider;

/**
 * Business-layer fields of a RequestPresenter model, used by the generated injectors of its
 * subclasses. The network client must be set before the model loads anything.
 */
public final class BusinessModelMembersInjector {

    private BusinessModelMembersInjector() {
    }

    /**
     * The wildcard provider type lets any ApiClient subtype be supplied.
     */
    public static <L extends MvpContract.RequestView<R>, R extends BaseResponse> void injectNetworkManager(
            RequestPresenter<L, R> instance, Provider<? extends ApiClient> networkManager) {
        // The provider is read once, here; a later change behind the provider does not reach the
        // presenter.
        instance.networkManager = networkManager.get();
    }

    public static <L extends MvpContract.RequestView<R>, R extends BaseResponse> void injectDataCache(
            RequestPresenter<L, R> instance, Provider<PreferenceStore> dataCache) {
        // Has the same effect as the presenter injectors' dataCache setters; whichever runs last
        // decides the value.
        instance.dataCache = dataCache.get();
    }
}
