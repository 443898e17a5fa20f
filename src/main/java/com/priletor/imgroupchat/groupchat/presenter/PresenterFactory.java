/*
 * Builds a fresh GroupChatPresenter on every get() and fills its fields through the stored
 * MembersInjector before returning it, so no instance is cached or shared.
 */
package com.priletor.imgroupchat.groupchat.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PresenterFactory implements Factory<GroupChatPresenter> {

  private final MembersInjector<GroupChatPresenter> presenterProvider;

  @Override
  public GroupChatPresenter get() {
    return createPresenter();
  }

  public PresenterFactory(MembersInjector<GroupChatPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The presenter is built with its no-argument constructor; all dependencies arrive by injection,
   * never through constructor arguments.
   */
  public GroupChatPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new GroupChatPresenter());
  }

  public static Factory<GroupChatPresenter> create(MembersInjector<GroupChatPresenter> presenterProvider) {    return new PresenterFactory(presenterProvider);
  }
}
