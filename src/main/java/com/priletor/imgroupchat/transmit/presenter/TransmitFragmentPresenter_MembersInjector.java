/*
 * Fills a TransmitFragmentPresenter from four providers: its view, an EmptyTransmitModel, a
 * Context and a PreferenceStore. The view, model and context go through the CorePresenter
 * injectors and the data cache through the BasePresenter injector. The same four providers serve
 * every instance, so whether each call gets a fresh model depends on the providers passed in.
 */
package com.priletor.imgroupchat.transmit.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.presenter.CorePresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.transmit.model.EmptyTransmitModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransmitFragmentPresenter_MembersInjector
    implements MembersInjector<TransmitFragmentPresenter> {
  /**
   * Supplies the view that injectView receives.
   */
  private final Provider<TransmitContract.View2> presenterProvider;

  private final Provider<EmptyTransmitModel> modelProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the PreferenceStore that injectDataCache receives.
   */
  private final Provider<PreferenceStore> serviceProvider;

  public TransmitFragmentPresenter_MembersInjector(
      Provider<TransmitContract.View2> presenterProvider,
      Provider<EmptyTransmitModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> serviceProvider) {
    // The asserts run only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TransmitFragmentPresenter> create(
      Provider<TransmitContract.View2> presenterProvider,
      Provider<EmptyTransmitModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> serviceProvider) {
    return new TransmitFragmentPresenter_MembersInjector(
        presenterProvider, modelProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(TransmitFragmentPresenter instance) {
    // A null instance is rejected here with an explicit NullPointerException, before any base
    // injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view and the model are set before the context and the data cache.
    CorePresenterMembersInjector.injectView(instance, presenterProvider);
    CorePresenterMembersInjector.injectModel(instance, modelProvider);
    CorePresenterMembersInjector.injectContext(instance, contextProvider);
    BasePresenterMembersInjector.injectDataCache(instance, serviceProvider);
  }
}
