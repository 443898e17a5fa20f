/*
 * Dagger members injector for the presenter: it holds providers for the view, model, context and
 * preference store, and injectMembers hands each one to the base presenter injectors in turn.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.content.Context;

import com.priletor.basebusiness.mvp.BusinessPresenterMembersInjector;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkDiagnosePresenter_MembersInjector implements MembersInjector<NetworkDiagnosePresenter> {
  private final Provider<NetworkDiagnoseView> view;

  private final Provider<NetworkDiagnoseModel> model;

  private final Provider<Context> context;

  private final Provider<PreferenceStore> sessionManager;

  /**
   * These assertions reject null providers only when assertions are enabled at runtime.
   */
  public NetworkDiagnosePresenter_MembersInjector(Provider<NetworkDiagnoseView> view, Provider<NetworkDiagnoseModel> model, Provider<Context> context, Provider<PreferenceStore> sessionManager) {  
    assert view != null;
    this.view = view;
    assert model != null;
    this.model = model;
    assert context != null;
    this.context = context;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
  }

  public static MembersInjector<NetworkDiagnosePresenter> create(Provider<NetworkDiagnoseView> view, Provider<NetworkDiagnoseModel> model, Provider<Context> context, Provider<PreferenceStore> sessionManager) {  
      return new NetworkDiagnosePresenter_MembersInjector(view, model, context, sessionManager);
  }


  @Override
  public void injectMembers(NetworkDiagnosePresenter instance) {  
    // A null target is rejected with an explicit NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view and model set here are what startDiagnose and flushReport later read through the
    // view and model fields.
    BasePresenterMembersInjector.injectView(instance, view);
    BasePresenterMembersInjector.injectModel(instance, model);
    BasePresenterMembersInjector.injectContext(instance, context);
    // The business-layer injector stores the preference store as the presenter's data cache.
    BusinessPresenterMembersInjector.injectDataCache(instance, sessionManager);
  }
}
