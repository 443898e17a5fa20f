/*
 * Supplies TrainNextModel instances to Dagger: each get builds a new model with the no-argument
 * constructor, then the members injector sets its request client and cache before it is returned.
 */
package com.priletor.imgroupchat.train.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TrainNextModel_Factory implements Factory<TrainNextModel> {
  private final MembersInjector<TrainNextModel> provider;

  public TrainNextModel_Factory(MembersInjector<TrainNextModel> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TrainNextModel get() {  
    return MembersInjectors.injectMembers(provider, new TrainNextModel());
  }

  public static Factory<TrainNextModel> create(MembersInjector<TrainNextModel> provider) {    
    return new TrainNextModel_Factory(provider);
  }
}
