/*
 * Implements Dagger's MembersInjector to fill a GroupChatPresenter from nine providers. The
 * constructor, reached through create, stores each provider. injectMembers forwards to
 * injectFields, which first rejects a null presenter. It then hands the view, model, context and
 * preference store to the shared base injectors. Finally it assigns the HTTP client, share
 * handler, train models and product share helper directly to the presenter's fields. Each of those
 * five direct fields takes one get() per injection.
 */
package com.priletor.imgroupchat.groupchat.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.BusinessPresenterMembersInjector;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.groupchat.model.GroupChatModel;
import com.priletor.imgroupchat.groupchat.helper.ProductSharePresenter;
import com.priletor.imgroupchat.thirdparty.ShareHandler;
import com.priletor.imgroupchat.train.model.TrainNextModel;
import com.priletor.imgroupchat.train.model.TrainSignStatusModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatViewMembersInjector implements MembersInjector<GroupChatPresenter> {

  /**
   * Supplies the GroupChatContract.View2 that injectView gives to the presenter.
   */
  private final Provider<GroupChatContract.View2> presenterProvider;

  private final Provider<GroupChatModel> managerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> cacheProvider;

  private final Provider<ApiClient> networkProvider;

  private final Provider<ShareHandler> thirdPartyProvider;

  private final Provider<TrainNextModel> trainModelProvider;

  private final Provider<TrainSignStatusModel> trainItemProvider;

  /**
   * Supplies the ProductSharePresenter stored as productShareHelper.
   */
  private final Provider<ProductSharePresenter> chatStoreProvider;

  /**
   * Behaves exactly like injectFields, including the NullPointerException for a null presenter.
   */
  @Override
  public void injectMembers(GroupChatPresenter instance) {
    injectFields(instance);
  }

  /**
   * The asserts check for null providers only when the JVM runs with assertions enabled; otherwise
   * a null provider is stored without complaint.
   */
  public ChatViewMembersInjector(
      Provider<GroupChatContract.View2> presenterProvider,
      Provider<GroupChatModel> managerProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> cacheProvider,
      Provider<ApiClient> networkProvider,
      Provider<ShareHandler> thirdPartyProvider,
      Provider<TrainNextModel> trainModelProvider,
      Provider<TrainSignStatusModel> trainItemProvider,
      Provider<ProductSharePresenter> chatStoreProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  assert managerProvider != null;
    this.managerProvider = managerProvider;  assert contextProvider != null;
    this.contextProvider = contextProvider;  assert cacheProvider != null;
    this.cacheProvider = cacheProvider;  assert networkProvider != null;
    this.networkProvider = networkProvider;  assert thirdPartyProvider != null;
    this.thirdPartyProvider = thirdPartyProvider;  assert trainModelProvider != null;
    this.trainModelProvider = trainModelProvider;  assert trainItemProvider != null;
    this.trainItemProvider = trainItemProvider;  assert chatStoreProvider != null;
    this.chatStoreProvider = chatStoreProvider;
  }

  public static MembersInjector<GroupChatPresenter> create(
      Provider<GroupChatContract.View2> presenterProvider,
      Provider<GroupChatModel> managerProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> cacheProvider,
      Provider<ApiClient> networkProvider,
      Provider<ShareHandler> thirdPartyProvider,
          Provider<TrainNextModel> trainModelProvider,
          Provider<TrainSignStatusModel> trainItemProvider,
      Provider<ProductSharePresenter> chatStoreProvider) {    return new ChatViewMembersInjector(
        presenterProvider,
        managerProvider,
        contextProvider,
        cacheProvider,
        networkProvider,
        thirdPartyProvider,
        trainModelProvider,
        trainItemProvider,
        chatStoreProvider);
  }

  /**
   * The base injectors run before the direct assignments. The presenter's fields httpClient,
   * shareManager, trainService, trainHelper and productShareHelper must be visible to this package
   * for the assignments to compile.
   */
  public void injectFields(GroupChatPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      BasePresenterMembersInjector.injectView(instance, presenterProvider);
      BasePresenterMembersInjector.injectModel(instance, managerProvider);
      BasePresenterMembersInjector.injectContext(instance, contextProvider);
      BusinessPresenterMembersInjector.injectDataCache(instance, cacheProvider);
      // Whether presenters share these objects depends on what each provider returns from get().
      instance.httpClient = networkProvider.get();
      instance.shareManager = thirdPartyProvider.get();
      instance.trainService = trainModelProvider.get();
      instance.trainHelper = trainItemProvider.get();
      instance.productShareHelper = chatStoreProvider.get();
      }
}
