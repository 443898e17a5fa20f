/*
 * Dagger factory that builds a fresh MaterialModel on every get() call and runs the given members
 * injector on it before returning it.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MaterialModelFactory implements Factory<MaterialModel>  {
  private final MembersInjector<MaterialModel> modelProvider;

  public MaterialModelFactory(MembersInjector<MaterialModel> modelProvider) {
    // The assert is only checked when assertions are enabled; otherwise a null injector is stored
    // as given.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MaterialModel get() {
    return newInstance();
  }

  public MaterialModel newInstance() {
    return MembersInjectors.injectMembers(modelProvider, new MaterialModel());
  }

  public static Factory<MaterialModel> create(MembersInjector<MaterialModel> modelProvider) {
    return new MaterialModelFactory(modelProvider);
  }
}
