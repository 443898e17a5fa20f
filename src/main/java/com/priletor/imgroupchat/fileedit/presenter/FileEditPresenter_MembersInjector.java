/*
 * Fills a FileEditPresenter's dependencies from four providers: the file-list view, the
 * FileEditModel, an Android Context and a PreferenceStore. injectMembers rejects a null target,
 * then passes each provider to a base-class helper that sets the matching field.
 * FileEditPresenter_Factory runs it on every presenter it creates, so the presenter's view and
 * model are only usable after this step.
 */
package com.priletor.imgroupchat.fileedit.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.PresenterInjector;
import com.priletor.imgroupchat.fileedit.model.FileEditModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileEditPresenter_MembersInjector
    implements MembersInjector<FileEditPresenter> {
  private final Provider<FileEditContract.FileListView> viewProvider;

  private final Provider<FileEditModel> modelProvider;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this supplies the PreferenceStore that injectMembers passes to
   * injectDataCache.
   */
  private final Provider<PreferenceStore> trackerProvider;

  public FileEditPresenter_MembersInjector(
      Provider<FileEditContract.FileListView> viewProvider,
      Provider<FileEditModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> trackerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<FileEditPresenter> create(
      Provider<FileEditContract.FileListView> viewProvider,
      Provider<FileEditModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> trackerProvider) {
    return new FileEditPresenter_MembersInjector(
        viewProvider, modelProvider, contextProvider, trackerProvider);
  }

  @Override
  public void injectMembers(FileEditPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // View, model and context are set through the core presenter helper, and the preference store
    // through the business-layer one. Each provider is passed unresolved.
    PresenterInjector.injectView(instance, viewProvider);
    PresenterInjector.injectModel(instance, modelProvider);
    PresenterInjector.injectContext(instance, contextProvider);
    BasePresenterMembersInjector.injectDataCache(instance, trackerProvider);
  }
}
