/*
 * Builds a FriendShipModel with its no-arg constructor, then runs the members injector on it,
 * returning a new instance on every get.
 */
package com.priletor.imgroupchat.contact.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FriendShipModelFactory implements Factory<FriendShipModel> {
  private final MembersInjector<FriendShipModel> provider;

  public FriendShipModelFactory(MembersInjector<FriendShipModel> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public FriendShipModel get() {  
    return newInstance();
  }

  public FriendShipModel newInstance() {
    // Injection happens right after construction, before the model is handed out.
    return MembersInjectors.injectMembers(provider, new FriendShipModel());
  }

  public static Factory<FriendShipModel> create(MembersInjector<FriendShipModel> provider) {  
    return new FriendShipModelFactory(provider);
  }
}
