/*
 * Dagger Factory that yields the MemberManagementActivityView on each get call by passing the
 * activity from its provider to the module's provideView.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.di.module;

import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementActivity;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.contract.MemberManagementActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberManagementModule_ProvideViewFactory implements Factory<MemberManagementActivityView> {
    private final MemberManagementModule module;

    private final Provider<MemberManagementActivity> activityProvider;

    public MemberManagementModule_ProvideViewFactory(
            MemberManagementModule module, Provider<MemberManagementActivity> activityProvider) {
        // These asserts run only when Java assertions are enabled; otherwise the arguments are
        // stored as given.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public MemberManagementActivityView get() {
        // A null from provideView becomes a NullPointerException carrying this message, so null
        // never reaches an injection site.
        return Preconditions.checkNotNull(
                module.provideView(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MemberManagementActivityView> create(
            MemberManagementModule module, Provider<MemberManagementActivity> activityProvider) {
        return new MemberManagementModule_ProvideViewFactory(module, activityProvider);
    }
}
