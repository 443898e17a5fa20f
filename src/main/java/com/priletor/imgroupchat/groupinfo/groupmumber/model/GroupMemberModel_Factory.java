/*
 * Supplies GroupMemberModel instances for the dependency graph. get constructs a new model on each
 * call and runs the GroupMemberPresenter members injector on it, so only the fields declared on
 * that superclass are set.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.model;

import com.priletor.imgroupchat.groupinfo.groupmumber.presenter.GroupMemberPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds member grid models with the no-argument constructor, then injects the fields that
 * GroupMemberPresenterMembersInjector sets (context, network manager, data cache).
 */
public final class GroupMemberModel_Factory implements Factory<GroupMemberModel> {
  private final MembersInjector<GroupMemberPresenter> membersInjector;

  public GroupMemberModel_Factory(MembersInjector<GroupMemberPresenter> membersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector is stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GroupMemberModel get() {
    GroupMemberModel model = new GroupMemberModel();
    // Injection runs after the no-argument constructor, so nothing injected is available during
    // construction.
    MembersInjectors.injectMembers(membersInjector, model);
    return model;
  }

  public static Factory<GroupMemberModel> create(MembersInjector<GroupMemberPresenter> membersInjector) {
    return new GroupMemberModel_Factory(membersInjector);
  }
}
