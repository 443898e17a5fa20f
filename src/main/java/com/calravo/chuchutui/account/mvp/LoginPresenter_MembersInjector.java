/*
 * Fills a LoginPresenter's base fields from four providers. The view, model and context go through
 * the core BasePresenterMembersInjector, and the data cache goes through the basebusiness helper
 * with the same simple name. For that reason both are written with their full package.
 */
package com.calravo.chuchutui.account.mvp;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.wxapi.model.WxModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the login view, the WeChat model, the app context and the data cache into LoginPresenter.
 */
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * Typed on LoginView to match the view type that LoginPresenter gives BasePresenter.
   */
  private final Provider<LoginView> viewProvider;

  private final Provider<WxModel> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> dataCacheProvider;

  public LoginPresenter_MembersInjector(
      Provider<LoginView> viewProvider,
      Provider<WxModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    // These checks run only when assertions are enabled.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataCacheProvider != null;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LoginView> viewProvider,
      Provider<WxModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> dataCacheProvider) {
    return new LoginPresenter_MembersInjector(viewProvider, modelProvider, contextProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null presenter fails here before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectView(instance, viewProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectModel(instance, modelProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectContext(instance, contextProvider);
    // Set last. An exception in an earlier step leaves the data cache unset.
    com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectDataCache(instance, dataCacheProvider);
  }
}
