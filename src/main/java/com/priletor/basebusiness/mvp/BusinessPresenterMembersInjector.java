/*
 * One static helper that writes a PreferenceStore from the provider into a BasePresenter's
 * dataCache field.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.mvp.model.BaseModel;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.prefs.PreferenceStore;

import javax.inject.Provider;

/**
 * Business-layer field of a BasePresenter, used by the generated injectors of its subclasses.
 */
public final class BusinessPresenterMembersInjector {

    private BusinessPresenterMembersInjector() {
    }

    /**
     * Assigns the package-private field directly, so it must stay in this package.
     */
    public static <V extends MvpView, M extends BaseModel, R extends BaseResponse> void injectDataCache(
            BasePresenter<V, M, R> instance, Provider<PreferenceStore> dataCache) {
        // This is the same assignment as BasePresenter_MembersInjector.injectCore, so if both run,
        // the second provider's value wins.
        instance.dataCache = dataCache.get();
    }
}
