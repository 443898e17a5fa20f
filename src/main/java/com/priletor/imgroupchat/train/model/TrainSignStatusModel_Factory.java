/*
 * Supplies TrainSignStatusModel instances to Dagger: each get builds a new model with the
 * no-argument constructor and injects its request client before returning it.
 */
package com.priletor.imgroupchat.train.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TrainSignStatusModel_Factory implements Factory<TrainSignStatusModel> {
  private final MembersInjector<TrainSignStatusModel> provider;

  public TrainSignStatusModel_Factory(MembersInjector<TrainSignStatusModel> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TrainSignStatusModel get() {  
    return MembersInjectors.injectMembers(provider, new TrainSignStatusModel());
  }

  public static Factory<TrainSignStatusModel> create(MembersInjector<TrainSignStatusModel> provider) {    
    return new TrainSignStatusModel_Factory(provider);
  }
}
