/*
 * Builds FileEditPresenter instances for Dagger. Each get call creates a new presenter with its
 * no-argument constructor and runs the members injector on it. The presenter is returned with
 * view, model, context and preference store already set.
 */
package com.priletor.imgroupchat.fileedit.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileEditPresenter_Factory implements Factory<FileEditPresenter> {
  private final MembersInjector<FileEditPresenter> membersInjector;

  public FileEditPresenter_Factory(MembersInjector<FileEditPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FileEditPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new FileEditPresenter());
  }

  public static Factory<FileEditPresenter> create(
      MembersInjector<FileEditPresenter> membersInjector) {
    return new FileEditPresenter_Factory(membersInjector);
  }
}
