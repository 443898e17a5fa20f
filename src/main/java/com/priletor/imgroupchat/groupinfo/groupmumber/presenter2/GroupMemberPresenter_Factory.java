/*
 * Dagger factory for the presenter: each get() builds a new instance with the no-argument
 * constructor and then hands it to the members injector to fill its fields.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.presenter2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupMemberPresenter_Factory implements Factory<GroupMemberPresenter> {

    private final MembersInjector<GroupMemberPresenter> membersInjector;

    public GroupMemberPresenter_Factory(MembersInjector<GroupMemberPresenter> membersInjector) {

        // The assert only runs when assertions are enabled; otherwise a null injector is stored as
        // is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GroupMemberPresenter get() {

        return newInstance();
    }

    public GroupMemberPresenter newInstance() {

        // Injection happens straight after construction, so the presenter never leaves here with
        // unset view or model fields.
        return MembersInjectors.injectMembers(membersInjector, new GroupMemberPresenter());
    }

    public static Factory<GroupMemberPresenter> create(MembersInjector<GroupMemberPresenter> membersInjector) {

        return new GroupMemberPresenter_Factory(membersInjector);
    }
}
