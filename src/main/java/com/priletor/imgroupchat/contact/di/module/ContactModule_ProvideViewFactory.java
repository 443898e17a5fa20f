/*
 * Produces the contact screen's view contract on demand. It takes the activity from its provider
 * and passes it through ContactModule.provideView. get and provideView do the same work, and
 * create is a static shorthand for the constructor.
 */
package com.priletor.imgroupchat.contact.di.module;

import com.priletor.imgroupchat.contact.view.ContactActivity;
import com.priletor.imgroupchat.contact.view.ContactContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactModule_ProvideViewFactory implements Factory<ContactContract.ContactActivityView> {
  private final ContactModule module;
  private final Provider<ContactActivity> activityProvider;

  public ContactModule_ProvideViewFactory(ContactModule module, Provider<ContactActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ContactContract.ContactActivityView get() {
    return provideView();
  }

  public ContactContract.ContactActivityView provideView() {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // handing null to the injected class.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactContract.ContactActivityView> create(ContactModule module, Provider<ContactActivity> activityProvider) {
    return new ContactModule_ProvideViewFactory(module, activityProvider);
  }
}
