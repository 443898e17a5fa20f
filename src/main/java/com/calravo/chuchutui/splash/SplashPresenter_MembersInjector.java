/*
 * Dagger members injector for SplashPresenter. It holds one provider per dependency. On inject it
 * fills the base-presenter fields (view, model, context, data cache) through the two base
 * injectors, then sets the presenter's own prefs field. One PreferenceStore provider feeds both
 * the data cache and prefs.
 */
package com.calravo.chuchutui.splash;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<SplashContract.View> baseProvider;

  private final Provider<H5VersionModel> modelProvider;

  private final Provider<Context> contextProvider;

  /**
   * get() is called twice per injection, once for the data cache and once for prefs. Whether both
   * fields share one instance depends on how this provider is scoped.
   */
  private final Provider<PreferenceStore> analyticsProvider;

  @Override
  public void injectMembers(SplashPresenter instance) {
    inject(instance);
  }

  public SplashPresenter_MembersInjector(
      Provider<SplashContract.View> baseProvider,
      Provider<H5VersionModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> analyticsProvider) {
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<SplashContract.View> baseProvider,
      Provider<H5VersionModel> modelProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> analyticsProvider) {
    return new SplashPresenter_MembersInjector(
        baseProvider, modelProvider, contextProvider, analyticsProvider);
  }

  public void inject(SplashPresenter instance) {
    // A null target fails at once with NullPointerException, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go in first, from the core injector and then the business-layer injector,
    // before the subclass's own prefs field.
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectView(
            instance, baseProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectModel(
            instance, modelProvider);
    com.priletor.core.mvp.presenter.BasePresenterMembersInjector.injectContext(
            instance, contextProvider);
    com.priletor.basebusiness.mvp.BasePresenterMembersInjector.injectDataCache(
            instance, analyticsProvider);
    instance.prefs = analyticsProvider.get();
  }
}
