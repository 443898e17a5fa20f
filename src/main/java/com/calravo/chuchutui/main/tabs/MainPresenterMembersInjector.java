/*
 * Fills a MainPresenter's fields from Dagger providers. It first sets the base presenter's view,
 * model, context and data cache through the base classes' injectors, then the presenter's own
 * preference store, cart loader, tab source and train model. MainPresenterFactory runs it on each
 * presenter it creates.
 */
package com.calravo.chuchutui.main.tabs;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.train.model.TrainNextModel;
import com.calravo.chuchutui.MainPageFragment;
import com.calravo.chuchutui.main.presenter.ArkApiPresenter;
import com.calravo.chuchutui.main.presenter.CartNumPresenter;

import dagger.MembersInjector;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  private final javax.inject.Provider<MainTabsView> viewProvider;

  private final javax.inject.Provider<ArkApiPresenter> modelProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the PreferenceStore that serves both as the base data cache and as the
   * preferenceStore field.
   */
  private final javax.inject.Provider<PreferenceStore> trackerProvider;

  private final javax.inject.Provider<CartNumPresenter> cartPresenterProvider;

  private final javax.inject.Provider<MainPageFragment> tabSourceProvider;

  private final javax.inject.Provider<TrainNextModel> trainManagerProvider;

  /**
   * Each provider is checked with assert, which runs only when the JVM has assertions enabled;
   * otherwise a null is stored unchecked.
   */
  public MainPresenterMembersInjector(
      javax.inject.Provider<MainTabsView> viewProvider,
      javax.inject.Provider<ArkApiPresenter> modelProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferenceStore> trackerProvider,
      javax.inject.Provider<CartNumPresenter> cartPresenterProvider,
      javax.inject.Provider<MainPageFragment> tabSourceProvider,
      javax.inject.Provider<TrainNextModel> trainManagerProvider) {  
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert cartPresenterProvider != null;
    this.cartPresenterProvider = cartPresenterProvider;
    assert tabSourceProvider != null;
    this.tabSourceProvider = tabSourceProvider;
    assert trainManagerProvider != null;
    this.trainManagerProvider = trainManagerProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {  
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base presenter fields are set first, so the view, model and context exist before the
    // subclass fields are written.
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectView(
        instance, viewProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectModel(
        instance, modelProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectContext(
        instance, contextProvider);
    com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectDataCache(
        instance, trackerProvider);
    // trackerProvider is queried again here, so whether this field and the data cache share one
    // store depends on how that provider is scoped.
    instance.preferenceStore = trackerProvider.get();
    instance.cartPresenter = cartPresenterProvider.get();
    instance.mainPageFragment = tabSourceProvider.get();
    instance.trainManager = trainManagerProvider.get();
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<MainPresenter> create(
      javax.inject.Provider<MainTabsView> viewProvider,
      javax.inject.Provider<ArkApiPresenter> modelProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferenceStore> trackerProvider,
      javax.inject.Provider<CartNumPresenter> cartPresenterProvider,
      javax.inject.Provider<MainPageFragment> tabSourceProvider,
      javax.inject.Provider<TrainNextModel> trainManagerProvider) {  
    return new MainPresenterMembersInjector(
        viewProvider,
        modelProvider,
        contextProvider,
        trackerProvider,
        cartPresenterProvider,
        tabSourceProvider,
        trainManagerProvider);
  }
}
