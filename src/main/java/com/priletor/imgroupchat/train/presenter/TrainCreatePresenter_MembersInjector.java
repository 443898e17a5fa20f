/*
 * Fills a TrainCreatePresenter's view, model, context and data-cache fields from four providers
 * passed in at construction. injectMembers hands off to injectPresenter. That method rejects a
 * null presenter and then sets each field through static helpers of the base presenter injectors.
 */
package com.priletor.imgroupchat.train.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.train.model.TrainerSelectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainCreatePresenter_MembersInjector
    implements MembersInjector<TrainCreatePresenter> {
  private final Provider<TrainCreateContract.View2> view;
  private final Provider<TrainerSelectModel> model;
  private final Provider<Context> context;
  /**
   * The PreferenceStore provider is the one given to injectDataCache.
   */
  private final Provider<PreferenceStore> dataManager;

  public TrainCreatePresenter_MembersInjector(
      Provider<TrainCreateContract.View2> view,
      Provider<TrainerSelectModel> model,
      Provider<Context> context,
      Provider<PreferenceStore> dataManager) {
    // These asserts only check when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later.
    assert view != null;
    this.view = view;
    assert model != null;
    this.model = model;
    assert context != null;
    this.context = context;
    assert dataManager != null;
    this.dataManager = dataManager;
  }

  @Override
  public void injectMembers(TrainCreatePresenter instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<TrainCreatePresenter> create(
      Provider<TrainCreateContract.View2> view,
      Provider<TrainerSelectModel> model,
      Provider<Context> context,
      Provider<PreferenceStore> dataManager) {
    return new TrainCreatePresenter_MembersInjector(view, model, context, dataManager);
  }

  public void injectPresenter(TrainCreatePresenter instance) {
    // Throws NullPointerException right away rather than failing partway through the field
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view, model and context go through the core injector helpers. The data cache goes
    // through the basebusiness helper.
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectView(instance, view);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectModel(instance, model);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectContext(instance, context);
    BasePresenterMembersInjector.injectDataCache(instance, dataManager);
  }
}
