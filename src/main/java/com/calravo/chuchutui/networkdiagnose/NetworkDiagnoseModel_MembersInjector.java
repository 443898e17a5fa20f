/*
 * Dagger members injector for NetworkDiagnoseModel: it keeps providers for a context, an ApiClient
 * and a PreferenceStore, and injectMembers passes each one to the base-class injectors so the
 * model's inherited fields are filled.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.content.Context;

import com.priletor.basebusiness.mvp.BusinessModelMembersInjector;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkDiagnoseModel_MembersInjector implements MembersInjector<NetworkDiagnoseModel> {
  private final Provider<Context> context;

  private final Provider<ApiClient> networkManager;

  private final Provider<PreferenceStore> sessionManager;

  /**
   * These assertions reject null providers only when the JVM runs with assertions enabled.
   */
  public NetworkDiagnoseModel_MembersInjector(Provider<Context> context, Provider<ApiClient> networkManager, Provider<PreferenceStore> sessionManager) {  
    assert context != null;
    this.context = context;
    assert networkManager != null;
    this.networkManager = networkManager;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
  }

  public static MembersInjector<NetworkDiagnoseModel> create(Provider<Context> context, Provider<ApiClient> networkManager, Provider<PreferenceStore> sessionManager) {  
      return new NetworkDiagnoseModel_MembersInjector(context, networkManager, sessionManager);
  }


  @Override
  public void injectMembers(NetworkDiagnoseModel instance) {  
    // A null target fails at once with an explicit message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseModelMembersInjector.injectContext(instance, context);
    BusinessModelMembersInjector.injectNetworkManager(instance, networkManager);
    // The PreferenceStore provider fills the model's data-cache slot.
    BusinessModelMembersInjector.injectDataCache(instance, sessionManager);
  }
}
