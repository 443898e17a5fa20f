/*
 * A single static helper that takes a PreferenceStore from the provider and writes it into a
 * business presenter's dataCache field.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.mvp.model.BaseModel;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.prefs.PreferenceStore;

import javax.inject.Provider;

/**
 * Injector of BasePresenter's own field (its preference store), used by subclass injectors.
 */
public final class BasePresenter_MembersInjector {

    private BasePresenter_MembersInjector() {
    }

    /**
     * Assigns the package-private field directly, so it must stay in this package.
     */
    public static <V extends MvpView, M extends BaseModel, R extends BaseResponse> void injectCore(
            BasePresenter<V, M, R> instance, Provider<PreferenceStore> core) {
        // Calls the provider once per injection; a null instance throws NullPointerException at
        // this assignment.
        instance.dataCache = core.get();
    }
}
