/*
 * Dagger factory that makes a new `ProductSharePresenter` on every `get` or `createInstance` call.
 * It builds each presenter with the no-argument constructor, then runs the given members injector,
 * which fills `apiFactory` before the instance is returned.
 */
package com.priletor.imgroupchat.groupchat.helper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductSharePresenterFactory implements Factory<ProductSharePresenter> {
  private final MembersInjector<ProductSharePresenter> productSharePresenterMembersInjector;

  public ProductSharePresenterFactory(MembersInjector<ProductSharePresenter> productSharePresenterMembersInjector) {  
    // Checked only when the JVM runs with assertions enabled.
    assert productSharePresenterMembersInjector != null;
    this.productSharePresenterMembersInjector = productSharePresenterMembersInjector;
  }

  @Override
  public ProductSharePresenter get() {  
    return createInstance();
  }

  public static Factory<ProductSharePresenter> create(MembersInjector<ProductSharePresenter> productSharePresenterMembersInjector) {  
      return new ProductSharePresenterFactory(productSharePresenterMembersInjector);
  }

  public ProductSharePresenter createInstance() {  
    // Injection happens right after construction, so callers never receive a presenter whose
    // `apiFactory` is unset.
    return MembersInjectors.injectMembers(productSharePresenterMembersInjector, new ProductSharePresenter());
  }
}
