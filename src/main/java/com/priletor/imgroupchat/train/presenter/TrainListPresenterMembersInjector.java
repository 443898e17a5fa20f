/*
 * Dagger members injector for TrainListPresenter, holding four providers. injectMembers passes the
 * view, model and context to the core presenter injector, and the preference store to the
 * business-layer presenter injector through injectDataCache.
 */
package com.priletor.imgroupchat.train.presenter;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.priletor.imgroupchat.train.model.TrainListModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainListPresenterMembersInjector implements MembersInjector<TrainListPresenter> {
  private final Provider<TrainListContract.View> viewProvider;

  private final Provider<TrainListModel> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> coreProvider;

  public TrainListPresenterMembersInjector(
      Provider<TrainListContract.View> viewProvider,
      Provider<TrainListModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> coreProvider) {
    // These asserts check the providers only when Java assertions are enabled.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert coreProvider != null;
    this.coreProvider = coreProvider;
  }

  @Override
  public void injectMembers(TrainListPresenter instance) {
    // A null presenter fails fast with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterMembersInjector.injectView(instance, viewProvider);
    BasePresenterMembersInjector.injectModel(instance, modelProvider);
    BasePresenterMembersInjector.injectContext(instance, contextProvider);
    // Uses the business-layer BasePresenterMembersInjector, a different class from the core one
    // used above, to set the data cache.
    com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectDataCache(
        instance, coreProvider);
  }

  /**
   * Static helper that wraps the four providers in a new injector.
   */
  public static MembersInjector<TrainListPresenter> create(
      Provider<TrainListContract.View> viewProvider,
      Provider<TrainListModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> coreProvider) {
    return new TrainListPresenterMembersInjector(
        viewProvider, modelProvider, contextProvider, coreProvider);
  }
}
