/*
 * Supplies GroupDetailModel instances. get builds a fresh model, runs the model's own members
 * injector on it and returns what injection hands back, so each call yields a separate injected
 * model.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory: creates a GroupDetailModel with the no-arg constructor, then injects its fields.
 */
public final class GroupDetailModel_Factory implements Factory<GroupDetailModel> {
    private final MembersInjector<GroupDetailModel> membersInjector;

    public GroupDetailModel_Factory(MembersInjector<GroupDetailModel> membersInjector) {
        // Checked only when assertions are enabled; otherwise a null injector is stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GroupDetailModel get() {
        return MembersInjectors.injectMembers(membersInjector, new GroupDetailModel());
    }

    public static Factory<GroupDetailModel> create(MembersInjector<GroupDetailModel> membersInjector) {
        return new GroupDetailModel_Factory(membersInjector);
    }
}
