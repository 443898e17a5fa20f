/*
 * Supplies PersonalDetailPresenter to Dagger. Each get() call builds a new presenter with the
 * no-argument constructor, then fills its view, model, context and data cache through the members
 * injector passed to create.
 */
package com.priletor.imgroupchat.personaldetail.presenter2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PersonalDetailPresenter_Factory implements Factory<PersonalDetailPresenter> {
  private final MembersInjector<PersonalDetailPresenter> membersInjector;

  public PersonalDetailPresenter_Factory(MembersInjector<PersonalDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PersonalDetailPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PersonalDetailPresenter());
  }

  public static Factory<PersonalDetailPresenter> create(MembersInjector<PersonalDetailPresenter> membersInjector) {
    return new PersonalDetailPresenter_Factory(membersInjector);
  }
}
