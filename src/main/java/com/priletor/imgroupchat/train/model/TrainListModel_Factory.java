/*
 * Supplies TrainListModel instances to Dagger: each get builds a new model with the no-argument
 * constructor and then runs the members injector on it before returning it.
 */
package com.priletor.imgroupchat.train.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TrainListModel_Factory implements Factory<TrainListModel> {
  private final MembersInjector<TrainListModel> provider;

  public TrainListModel_Factory(MembersInjector<TrainListModel> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TrainListModel get() {  
    return MembersInjectors.injectMembers(provider, new TrainListModel());
  }

  public static Factory<TrainListModel> create(MembersInjector<TrainListModel> provider) {    
    return new TrainListModel_Factory(provider);
  }
}
