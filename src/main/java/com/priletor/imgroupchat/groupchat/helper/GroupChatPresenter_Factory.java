/*
 * Supplies GroupChatPresenter instances: each get creates a new presenter with the no-arg
 * constructor, then runs the members injector to fill its context and ApiClient.
 */
package com.priletor.imgroupchat.groupchat.helper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupChatPresenter_Factory implements Factory<GroupChatPresenter> {
  private final MembersInjector<GroupChatPresenter> membersInjector;

  public GroupChatPresenter_Factory(MembersInjector<GroupChatPresenter> membersInjector) {
    // assert runs only when assertions are enabled. Otherwise a null injector fails later, in
    // newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GroupChatPresenter get() {
    return newInstance();
  }

  public static Factory<GroupChatPresenter> create(MembersInjector<GroupChatPresenter> membersInjector) {
    return new GroupChatPresenter_Factory(membersInjector);
  }

  public GroupChatPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new GroupChatPresenter());
  }
}
