/*
 * Supplies MemberManagementPresenterImpl instances. get builds a new one per call and runs the
 * superclass's members injector on it, which covers everything because the subclass declares no
 * fields of its own.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds member management models with the no-argument constructor, then injects the fields that
 * MemberManagementPresenter_MembersInjector sets (context, network manager, data cache).
 */
public final class MemberManagementPresenterImpl_Factory implements Factory<MemberManagementPresenterImpl> {
    private final MembersInjector<MemberManagementPresenter> membersInjector;

    public MemberManagementPresenterImpl_Factory(MembersInjector<MemberManagementPresenter> membersInjector) {
        // Checked only with assertions enabled; otherwise a null injector is stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MemberManagementPresenterImpl get() {
        MemberManagementPresenterImpl model = new MemberManagementPresenterImpl();
        // Injection comes after construction and before the model is returned, so a caller never
        // receives it uninjected.
        MembersInjectors.injectMembers(membersInjector, model);
        return model;
    }

    public static Factory<MemberManagementPresenterImpl> create(MembersInjector<MemberManagementPresenter> membersInjector) {
        return new MemberManagementPresenterImpl_Factory(membersInjector);
    }
}
