/*
 * Fills a presenter's inherited fields after construction, with one provider each for view, model,
 * context and preference store. create and the constructor only capture the providers.
 * injectMembers delegates to injectFields, which rejects null and then sets each field through the
 * base-class injector helpers.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.presenter2;

import android.content.Context;

import com.priletor.basebusiness.mvp.BusinessPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.priletor.imgroupchat.groupinfo.groupmumber.model.GroupMemberModel;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberPresenter_MembersInjector implements MembersInjector<GroupMemberPresenter> {

    /**
     * Supplies the screen that the presenter reports members and footer state to.
     */
    private final Provider<GroupMemberContract.GroupMemberView> viewProvider;

    /**
     * Supplies the model that the presenter asks for owner and normal members.
     */
    private final Provider<GroupMemberModel> modelProvider;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the preference store, passed on as the presenter's data cache.
     */
    private final Provider<PreferenceStore> dataProvider;

    public GroupMemberPresenter_MembersInjector(Provider<GroupMemberContract.GroupMemberView> viewProvider, Provider<GroupMemberModel> modelProvider, Provider<Context> contextProvider, Provider<PreferenceStore> dataProvider) {

        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<GroupMemberPresenter> create(Provider<GroupMemberContract.GroupMemberView> viewProvider, Provider<GroupMemberModel> modelProvider, Provider<Context> contextProvider, Provider<PreferenceStore> dataProvider) {

        return new GroupMemberPresenter_MembersInjector(viewProvider, modelProvider, contextProvider, dataProvider);
    }

    @Override
    public void injectMembers(GroupMemberPresenter instance) {

        injectFields(instance);
    }

    public void injectFields(GroupMemberPresenter instance) {

        // An explicit check, because the asserts in the constructor may be disabled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // View and model are set first because the presenter's load methods reach both; the data
        // cache is set through the business-layer helper, not the core one.
        BasePresenterMembersInjector.injectView(instance, viewProvider);
        BasePresenterMembersInjector.injectModel(instance, modelProvider);
        BasePresenterMembersInjector.injectContext(instance, contextProvider);
        BusinessPresenterMembersInjector.injectDataCache(instance, dataProvider);
    }
}
