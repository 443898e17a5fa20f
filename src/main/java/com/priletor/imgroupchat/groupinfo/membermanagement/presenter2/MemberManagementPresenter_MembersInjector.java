/*
 * Fills a MemberManagementPresenter's fields from four Dagger providers: view, model, context and
 * preference store. The static create method and the constructor only store the providers.
 * injectMembers delegates to injectPresenter, which rejects a null instance and then writes view,
 * model and context through the core MVP injector and the data cache through the base-business
 * injector.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter2;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.BaseMVPPresenterInjector;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.MemberManagementPresenterImpl;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MemberManagementPresenter_MembersInjector implements MembersInjector<MemberManagementPresenter> {
    private final Provider<MemberManagementContract.ViewActions> viewProvider;

    private final Provider<MemberManagementPresenterImpl> modelProvider;

    private final Provider<Context> contextProvider;

    /**
     * Despite its name, it carries the PreferenceStore that becomes the presenter's data cache.
     */
    private final Provider<PreferenceStore> serviceProvider;

    @Override
    public void injectMembers(MemberManagementPresenter instance) {
        injectPresenter(instance);
    }

    public MemberManagementPresenter_MembersInjector(Provider<MemberManagementContract.ViewActions> viewProvider, Provider<MemberManagementPresenterImpl> modelProvider, Provider<Context> contextProvider, Provider<PreferenceStore> serviceProvider) {
        // These asserts reject null providers only when JVM assertions are enabled; otherwise a
        // null is stored as given.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<MemberManagementPresenter> create(Provider<MemberManagementContract.ViewActions> viewProvider, Provider<MemberManagementPresenterImpl> modelProvider, Provider<Context> contextProvider, Provider<PreferenceStore> serviceProvider) {
        return new MemberManagementPresenter_MembersInjector(viewProvider, modelProvider, contextProvider, serviceProvider);
    }

    public void injectPresenter(MemberManagementPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The injection order is view, model, context, then data cache; loadMembers and every
        // selection method need view and model set before they are called.
        BaseMVPPresenterInjector.injectView(instance, viewProvider);
        BaseMVPPresenterInjector.injectModel(instance, modelProvider);
        BaseMVPPresenterInjector.injectContext(instance, contextProvider);
        BasePresenterMembersInjector.injectDataCache(instance, serviceProvider);
    }
}
