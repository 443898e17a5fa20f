/*
 * Dagger Factory for MemberManagementPresenter. Each get call builds a new presenter with the
 * no-argument constructor and runs the members injector on it, so every request yields a separate,
 * injected instance.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MemberManagementPresenter_Factory implements Factory<MemberManagementPresenter> {
    private final MembersInjector<MemberManagementPresenter> membersInjector;

    public MemberManagementPresenter_Factory(MembersInjector<MemberManagementPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MemberManagementPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new MemberManagementPresenter());
    }

    public static Factory<MemberManagementPresenter> create(MembersInjector<MemberManagementPresenter> membersInjector) {
        return new MemberManagementPresenter_Factory(membersInjector);
    }
}
