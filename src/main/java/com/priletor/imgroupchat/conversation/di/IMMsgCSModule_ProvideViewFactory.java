/*
 * Dagger factory for the conversation view. get takes the fragment from its provider and passes it
 * to the module's provideView. It then rejects a null result, and create builds a new factory from
 * the module and provider.
 */
package com.priletor.imgroupchat.conversation.di;

import com.priletor.imgroupchat.conversation.fragment.IMMsgCSFragment;
import com.priletor.imgroupchat.conversation.fragment.ConversationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IMMsgCSModule_ProvideViewFactory implements Factory<ConversationContract.ConversationView> {
  private final IMMsgCSModule module;

  private final Provider<IMMsgCSFragment> fragmentProvider;

  public IMMsgCSModule_ProvideViewFactory(IMMsgCSModule module, Provider<IMMsgCSFragment> fragmentProvider) {  
    // These asserts check only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ConversationContract.ConversationView get() {  
    // checkNotNull throws with this message if provideView returns null, for example when the
    // fragment provider gives null.
    return Preconditions.checkNotNull(
        module.provideView(fragmentProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationContract.ConversationView> create(IMMsgCSModule module, Provider<IMMsgCSFragment> fragmentProvider) {  
    return new IMMsgCSModule_ProvideViewFactory(module, fragmentProvider);
  }
}
