/*
 * Fills the injected fields of a PersonalDetailPresenter from four Dagger providers, which are
 * passed in at construction and kept for every later injection. injectMembers is the entry point.
 * It hands each provider to a static helper of the base presenter injectors, so the fields
 * themselves are set inside those helpers.
 */
package com.priletor.imgroupchat.personaldetail.presenter2;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.personaldetail.model.PersonalDetailModule;
import com.priletor.imgroupchat.personaldetail.view.PersonalDetailContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonalDetailPresenter_MembersInjector
    implements MembersInjector<PersonalDetailPresenter> {
  private final Provider<PersonalDetailContract.View2> viewProvider;
  private final Provider<PersonalDetailModule> modelProvider;
  private final Provider<Context> contextProvider;
  /**
   * Source of the PreferenceStore that injectDataCache places on the presenter.
   */
  private final Provider<PreferenceStore> appCoreProvider;

  public PersonalDetailPresenter_MembersInjector(
      Provider<PersonalDetailContract.View2> viewProvider,
      Provider<PersonalDetailModule> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> appCoreProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appCoreProvider != null;
    this.appCoreProvider = appCoreProvider;
  }

  /**
   * Static factory taking the same four providers as the constructor, for places that want a
   * MembersInjector.
   */
  public static MembersInjector<PersonalDetailPresenter> create(
      Provider<PersonalDetailContract.View2> viewProvider,
      Provider<PersonalDetailModule> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> appCoreProvider) {
    return new PersonalDetailPresenter_MembersInjector(
        viewProvider,
        modelProvider,
        contextProvider,
        appCoreProvider);
  }

  @Override
  public void injectMembers(PersonalDetailPresenter instance) {
    // A null instance fails at once with NullPointerException, before any provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The order is view, model, context, then the data cache that appCoreProvider supplies.
        com.priletor.core.mvp.presenter.MvpPresenterMembersInjector.injectView(
              instance, viewProvider);
        com.priletor.core.mvp.presenter.MvpPresenterMembersInjector.injectModel(
              instance, modelProvider);
        com.priletor.core.mvp.presenter.MvpPresenterMembersInjector.injectContext(
              instance, contextProvider);
        BasePresenterMembersInjector.injectDataCache(
              instance, appCoreProvider);
  }
}
