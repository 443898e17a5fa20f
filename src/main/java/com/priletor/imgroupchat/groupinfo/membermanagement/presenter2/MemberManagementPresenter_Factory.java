/*
 * Supplies MemberManagementPresenter instances for Dagger: each get builds a fresh presenter with
 * the no-argument constructor and runs the members injector on it before returning it. Callers
 * therefore receive a presenter whose view, model, context and data cache are already set.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MemberManagementPresenter_Factory implements Factory<MemberManagementPresenter> {
    private final MembersInjector<MemberManagementPresenter> provider;

    @Override
    public MemberManagementPresenter get() {
        return newPresenter();
    }

    public MemberManagementPresenter_Factory(MembersInjector<MemberManagementPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public MemberManagementPresenter newPresenter() {
        return MembersInjectors.injectMembers(provider, new MemberManagementPresenter());
    }

    public static Factory<MemberManagementPresenter> create(MembersInjector<MemberManagementPresenter> provider) {
        return new MemberManagementPresenter_Factory(provider);
    }
}
