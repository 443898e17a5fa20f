package com.priletor.imgroupchat.groupinfo.groupdetail.presenter;

import dagger.a.f;

/**
 * Factory that builds a new presenter on each get() and injects its members through the given
 * injector.
 */
public final class GroupDetailPresenter_Factory implements dagger.a.c<GroupDetailPresenter> {
  private final dagger.a_2<GroupDetailPresenter> provider;

  public GroupDetailPresenter_Factory(dagger.a_2<GroupDetailPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public GroupDetailPresenter get() {
    return createPresenter();
  }

  /**
   * Each call creates a separate presenter instance; none is cached.
   */
  public GroupDetailPresenter createPresenter() {
    return f.a(
        provider, new GroupDetailPresenter());
  }

  public static dagger.a.c<GroupDetailPresenter> create(dagger.a_2<GroupDetailPresenter> provider) {
    return new GroupDetailPresenter_Factory(provider);
  }
}
