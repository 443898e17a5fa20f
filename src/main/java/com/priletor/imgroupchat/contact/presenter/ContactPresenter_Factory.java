/*
 * Creates a new ContactPresenter on each get call and fills its injected fields through the given
 * members injector before returning it.
 */
package com.priletor.imgroupchat.contact.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContactPresenter_Factory implements Factory<ContactPresenter> {
  private final MembersInjector<ContactPresenter> presenterProvider;

  @Override
  public ContactPresenter get() {
    return provideNew();
  }

  public ContactPresenter_Factory(MembersInjector<ContactPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ContactPresenter provideNew() {
    // Injection runs on the fresh instance before it is returned, so callers receive a presenter
    // whose fields are already set.
    return MembersInjectors.injectMembers(presenterProvider, new ContactPresenter());
  }

  public static Factory<ContactPresenter> create(MembersInjector<ContactPresenter> presenterProvider) {
    return new ContactPresenter_Factory(presenterProvider);
  }
}
