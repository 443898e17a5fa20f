/*
 * Dagger members injector for HomePresenter. It stores one provider each for the view, model,
 * context and data cache. In injectMembers it passes each provider to the helper of the base class
 * that owns the field. The model provider supplies the HomeModel whose loadData the presenter
 * calls.
 */
package com.calravo.chuchutui.home.presenter;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.home.model.HomeModel;
import com.calravo.chuchutui.home.view.HomeContract;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the tabs view, the tab model, the app context and the data cache into HomePresenter.
 */
public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<HomeContract.TabsView> viewProvider;

  private final Provider<HomeModel> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> dataCacheProvider;

  public HomePresenter_MembersInjector(
      Provider<HomeContract.TabsView> viewProvider,
      Provider<HomeModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    // The asserts act only with assertions enabled; otherwise a null provider fails only at
    // injection.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataCacheProvider != null;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<HomeContract.TabsView> viewProvider,
      Provider<HomeModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    return new HomePresenter_MembersInjector(viewProvider, modelProvider, contextProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // Fails fast on a null target before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fully qualified names keep apart the core and business BasePresenterMembersInjector
    // classes, which share a simple name. The view, model and context go to the core one, and the
    // data cache to the business one.
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectView(instance, viewProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectModel(instance, modelProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectContext(instance, contextProvider);
    com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectDataCache(instance, dataCacheProvider);
  }
}
