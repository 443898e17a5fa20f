/*
 * Supplies the GroupMemberView by passing the activity from its provider through
 * GroupMemberModule.provideView. This happens on every get call, with no caching.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.di.module;

import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberActivity;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupMemberModuleProvideViewFactory implements Factory<GroupMemberContract.GroupMemberView> {
  private final GroupMemberModule module;

  private final Provider<GroupMemberActivity> activityProvider;

  public GroupMemberModuleProvideViewFactory(GroupMemberModule module,
      Provider<GroupMemberActivity> activityProvider) {  
    assert module != null;
    this.module = module;  
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }
  
  /**
   * A null result from provideView is not returned: it throws NullPointerException with the
   * message below. With the module as shown, provideView returns the activity it was given, so the
   * check fails only when the activity provider yields null.
   */
  @Override
  public GroupMemberContract.GroupMemberView get() {  
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupMemberContract.GroupMemberView> create(GroupMemberModule module, 
      Provider<GroupMemberActivity> activityProvider) {  
    return new GroupMemberModuleProvideViewFactory(module, activityProvider);
  }
}
