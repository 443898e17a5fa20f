/*
 * Dagger members injector for HomeNewPresenter, holding one provider per injected field.
 * injectMembers sets the view, model and context through the core presenter's helper. It sets the
 * data cache through the business presenter's helper, because those fields live in two different
 * base classes.
 */
package com.calravo.chuchutui.home.presenter;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.home.view.FragmentContract;
import com.calravo.chuchutui.main.presenter.ArkApiPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the home view, the idle ark model, the app context and the data cache into HomeNewPresenter.
 */
public final class HomeNewPresenter_MembersInjector implements MembersInjector<HomeNewPresenter> {
  private final Provider<FragmentContract.HomeFragmentView> viewProvider;

  /**
   * Supplies ArkApiPresenter as the model; HomeNewPresenter also implements
   * ArkApiPresenter.ArkApiView.
   */
  private final Provider<ArkApiPresenter> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> dataCacheProvider;

  public HomeNewPresenter_MembersInjector(
      Provider<FragmentContract.HomeFragmentView> viewProvider,
      Provider<ArkApiPresenter> modelProvider,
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

  public static MembersInjector<HomeNewPresenter> create(
      Provider<FragmentContract.HomeFragmentView> viewProvider,
      Provider<ArkApiPresenter> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    return new HomeNewPresenter_MembersInjector(viewProvider, modelProvider, contextProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(HomeNewPresenter instance) {
    // Fails fast on a null target before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper classes are written fully qualified because two of them share the simple name
    // BasePresenterMembersInjector.
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectView(instance, viewProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectModel(instance, modelProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectContext(instance, contextProvider);
    com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectDataCache(instance, dataCacheProvider);
  }
}
