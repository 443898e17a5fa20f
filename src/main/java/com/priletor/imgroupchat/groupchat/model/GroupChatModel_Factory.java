/*
 * Supplies GroupChatModel instances to the dependency graph. get builds a fresh model on every
 * call and passes it to the superclass's members injector, so only the fields that
 * GroupChatPresenter declares for injection get set.
 */
package com.priletor.imgroupchat.groupchat.model;

import com.priletor.imgroupchat.groupchat.helper.GroupChatPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds chat models with the no-argument constructor, then injects the fields the helper's
 * GroupChatPresenter_MembersInjector sets (context and apiService).
 */
public final class GroupChatModel_Factory implements Factory<GroupChatModel> {
  private final MembersInjector<GroupChatPresenter> membersInjector;

  public GroupChatModel_Factory(MembersInjector<GroupChatPresenter> membersInjector) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null injector is stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GroupChatModel get() {
    GroupChatModel model = new GroupChatModel();
    // Injection follows construction, so the constructor cannot rely on any injected field.
    MembersInjectors.injectMembers(membersInjector, model);
    return model;
  }

  public static Factory<GroupChatModel> create(MembersInjector<GroupChatPresenter> membersInjector) {
    return new GroupChatModel_Factory(membersInjector);
  }
}
