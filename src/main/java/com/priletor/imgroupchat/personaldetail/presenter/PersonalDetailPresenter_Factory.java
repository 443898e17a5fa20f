/*
 * Creates PersonalDetailPresenter instances through the no-argument constructor and fills their
 * injected fields with the given MembersInjector before returning them. Each get() call yields a
 * new presenter.
 */
package com.priletor.imgroupchat.personaldetail.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PersonalDetailPresenter_Factory implements Factory<PersonalDetailPresenter> {
    private final MembersInjector<PersonalDetailPresenter> membersInjector;

    public PersonalDetailPresenter_Factory(
            MembersInjector<PersonalDetailPresenter> membersInjector) {
        // This null check runs only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PersonalDetailPresenter get() {
        // Members are injected before the instance is returned, so fields such as dataStore are
        // already set when the caller receives it.
        return MembersInjectors.injectMembers(membersInjector, new PersonalDetailPresenter());
    }

    public static Factory<PersonalDetailPresenter> create(
            MembersInjector<PersonalDetailPresenter> membersInjector) {
        return new PersonalDetailPresenter_Factory(membersInjector);
    }

}
