/*
 * Adapts FileEditModule.provideView to Dagger's Factory interface. Each get call takes the current
 * activity from the provider and passes it to the module; nothing is cached between calls.
 */
package com.priletor.imgroupchat.fileedit.di;

import com.priletor.imgroupchat.fileedit.FileEditActivity;
import com.priletor.imgroupchat.fileedit.presenter.FileEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileEditModule_ProvideViewFactory implements Factory<FileEditContract.FileListView> {
  private final FileEditModule module;

  private final Provider<FileEditActivity> activityProvider;

  public FileEditModule_ProvideViewFactory(
      FileEditModule module, Provider<FileEditActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public FileEditContract.FileListView get() {
    // The module returns its argument unchanged, so a null here can only come from the activity
    // provider. checkNotNull turns that null into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileEditContract.FileListView> create(
      FileEditModule module, Provider<FileEditActivity> activityProvider) {
    return new FileEditModule_ProvideViewFactory(module, activityProvider);
  }
}
