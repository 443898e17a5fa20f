/*
 * Fills an existing ContactPresenter with its dependencies: the activity view, the friendship
 * model, a Context and a PreferenceStore. Each dependency has its own provider, which is stored
 * once at construction and passed to presenter helper injectors on every inject call. create is a
 * static shorthand for the constructor.
 */
package com.priletor.imgroupchat.contact.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BasePresenter_MembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.priletor.imgroupchat.contact.model.FriendShipModel;
import com.priletor.imgroupchat.contact.view.ContactContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactPresenter_MembersInjector implements MembersInjector<ContactPresenter> {
  private final Provider<ContactContract.ContactActivityView> viewProvider;
  private final Provider<FriendShipModel> modelProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PreferenceStore> coreProvider;

  public ContactPresenter_MembersInjector(Provider<ContactContract.ContactActivityView> viewProvider, Provider<FriendShipModel> modelProvider, Provider<Context> contextProvider, Provider<PreferenceStore> coreProvider) {  
      assert viewProvider != null;
    this.viewProvider = viewProvider;  
      assert modelProvider != null;
    this.modelProvider = modelProvider;  
      assert contextProvider != null;
    this.contextProvider = contextProvider;  
      assert coreProvider != null;
    this.coreProvider = coreProvider;
  }

  public static MembersInjector<ContactPresenter> create(Provider<ContactContract.ContactActivityView> viewProvider, Provider<FriendShipModel> modelProvider, Provider<Context> contextProvider, Provider<PreferenceStore> coreProvider) {
    return new ContactPresenter_MembersInjector(viewProvider, modelProvider, contextProvider, coreProvider);
  }

  @Override
  public void injectMembers(ContactPresenter instance) {
    inject(instance);
  }

  public void inject(ContactPresenter instance) {
    // A null instance fails here with a clear message instead of failing later inside a helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three helpers come from the core presenter package and the last one from the
    // base-business presenter injector. All four run in this order on the same instance.
    BasePresenterMembersInjector.injectView(instance, viewProvider);
    BasePresenterMembersInjector.injectModel(instance, modelProvider);
    BasePresenterMembersInjector.injectContext(instance, contextProvider);
    BasePresenter_MembersInjector.injectCore(instance, coreProvider);
  }
}
