/*
 * Fills a GroupDetailPresenter's injected fields from four providers. View, model and context go
 * through the core presenter injector helpers, then the preference store goes in as the data cache
 * through the base presenter helper. Each provider's get runs on every injection, so each
 * presenter receives whatever instance that provider yields at that moment.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.presenter;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.CorePresenterMembersInjector;
import com.priletor.imgroupchat.groupinfo.groupdetail.model.GroupDetailModel;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailView;

public final class GroupDetailPresenter_MembersInjector
    implements MembersInjector<GroupDetailPresenter> {
  private final Provider<GroupDetailView.GroupDetailContentView> viewProvider;

  private final Provider<GroupDetailModel> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> prefsProvider;

  public GroupDetailPresenter_MembersInjector(
      Provider<GroupDetailView.GroupDetailContentView> viewProvider,
      Provider<GroupDetailModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> prefsProvider) {
    // These null checks run only when the JVM has assertions enabled. Without them, a null
    // provider fails later, at injection time.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<GroupDetailPresenter> create(
      Provider<GroupDetailView.GroupDetailContentView> viewProvider,
      Provider<GroupDetailModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> prefsProvider) {
    return new GroupDetailPresenter_MembersInjector(
        viewProvider, modelProvider, contextProvider, prefsProvider);
  }

  @Override
  public void injectMembers(GroupDetailPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(GroupDetailPresenter instance) {
    // A null instance fails fast, before any helper call has written a field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    CorePresenterMembersInjector.injectView(instance, viewProvider);
    CorePresenterMembersInjector.injectModel(instance, modelProvider);
    CorePresenterMembersInjector.injectContext(instance, contextProvider);
    // The preference store is bound as the presenter's data cache, after the core fields are set.
    BasePresenterMembersInjector.injectDataCache(instance, prefsProvider);
  }
}
