/*
 * Supplies GroupDetailPresenter instances for Dagger. Each get call builds a new presenter and
 * runs the members injector on it, so nothing is cached and every caller receives a distinct,
 * fully injected instance.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupDetailPresenter_Factory implements Factory<GroupDetailPresenter> {
  private final MembersInjector<GroupDetailPresenter> provider;

  public GroupDetailPresenter_Factory(MembersInjector<GroupDetailPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public GroupDetailPresenter get() {
    return createPresenter();
  }

  public GroupDetailPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        provider, new GroupDetailPresenter());
  }

  public static Factory<GroupDetailPresenter> create(MembersInjector<GroupDetailPresenter> provider) {
    return new GroupDetailPresenter_Factory(provider);
  }
}
