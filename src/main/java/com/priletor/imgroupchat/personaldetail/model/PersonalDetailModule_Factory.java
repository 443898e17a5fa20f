/*
 * Builds a new model on each get() and fills its injected fields through the
 * PersonalDetailPresenter members injector, so nothing is shared between calls.
 */
package com.priletor.imgroupchat.personaldetail.model;

import com.priletor.imgroupchat.personaldetail.presenter.PersonalDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds member profile models with the no-argument constructor, then injects the fields that
 * PersonalDetailPresenter_MembersInjector sets (context, network manager, data store).
 */
public final class PersonalDetailModule_Factory implements Factory<PersonalDetailModule> {
    private final MembersInjector<PersonalDetailPresenter> membersInjector;

    public PersonalDetailModule_Factory(MembersInjector<PersonalDetailPresenter> membersInjector) {
        // This check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PersonalDetailModule get() {
        PersonalDetailModule model = new PersonalDetailModule();
        // Fields are injected after construction, so the model's constructor cannot use them yet.
        MembersInjectors.injectMembers(membersInjector, model);
        return model;
    }

    /**
     * Static entry point through which the component obtains this factory.
     */
    public static Factory<PersonalDetailModule> create(MembersInjector<PersonalDetailPresenter> membersInjector) {
        return new PersonalDetailModule_Factory(membersInjector);
    }
}
