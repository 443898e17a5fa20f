/*
 * Builds a new GroupMemberPresenter on every get call and runs the members injector on it before
 * returning it, so each caller receives its own injected instance.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupMemberPresenterFactory implements Factory<GroupMemberPresenter> {
  private final MembersInjector<GroupMemberPresenter> provider;

  public GroupMemberPresenterFactory(MembersInjector<GroupMemberPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public GroupMemberPresenter get() {  
    return createPresenter();
  }

  public GroupMemberPresenter createPresenter() {
    // MembersInjectors.injectMembers returns the same presenter it was given, once injection is
    // done.
    return MembersInjectors.injectMembers(provider, new GroupMemberPresenter());
  }

  public static Factory<GroupMemberPresenter> create(MembersInjector<GroupMemberPresenter> provider) {  
    return new GroupMemberPresenterFactory(provider);
  }
}
