package com.priletor.imgroupchat.groupinfo.groupdetail.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.CorePresenterMembersInjector;
import com.priletor.imgroupchat.groupinfo.groupdetail.model.GroupDetailModel;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailView;

/**
 * Injects the view, model, context and preference store into a presenter. The first three go
 * through the core presenter injector, and the last goes through the base presenter injector.
 */
public final class GroupDetailPresenter_MembersInjector
    implements dagger.a_2<GroupDetailPresenter> {
  private final javax.a.a_2<GroupDetailView.GroupDetailContentView> viewProvider;

  private final javax.a.a_2<GroupDetailModel> modelProvider;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<PreferenceStore> prefsProvider;

  public GroupDetailPresenter_MembersInjector(
      javax.a.a_2<GroupDetailView.GroupDetailContentView> viewProvider,
      javax.a.a_2<GroupDetailModel> modelProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<PreferenceStore> prefsProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider fails later, at
    // injection time.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static dagger.a_2<GroupDetailPresenter> create(
      javax.a.a_2<GroupDetailView.GroupDetailContentView> viewProvider,
      javax.a.a_2<GroupDetailModel> modelProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<PreferenceStore> prefsProvider) {
    return new GroupDetailPresenter_MembersInjector(
        viewProvider, modelProvider, contextProvider, prefsProvider);
  }

  @Override
  public void injectMembers(GroupDetailPresenter instance) {
    injectPresenter(instance);
  }

  /**
   * A null instance throws right away, so no partial injection can happen.
   */
  public void injectPresenter(GroupDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each dependency is taken from its provider at injection time. The order matches the
    // constructor parameter order.
    CorePresenterMembersInjector.injectView(instance, viewProvider);
    CorePresenterMembersInjector.injectModel(instance, modelProvider);
    CorePresenterMembersInjector.injectContext(instance, contextProvider);
    BasePresenterMembersInjector.injectDataCache(instance, prefsProvider);
  }
}
