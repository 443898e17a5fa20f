/*
 * Builds a ProductDetailPresenter with its no-argument constructor and runs the members injector
 * over it. Each get() therefore returns a new, injected presenter.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductDetailPresenterFactory implements Factory {
	private final MembersInjector<ProductDetailPresenter> presenterProvider;

	public ProductDetailPresenterFactory(MembersInjector<ProductDetailPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public Object get() {
		return createPresenter();
	}

	public ProductDetailPresenter createPresenter() {
		// injectMembers returns the same instance it injected, so the presenter comes back with
		// its fields already set.
		return MembersInjectors.injectMembers(presenterProvider, new ProductDetailPresenter());
	}

	public static Factory<ProductDetailPresenter> create(MembersInjector<ProductDetailPresenter> presenterProvider) {
		return new ProductDetailPresenterFactory(presenterProvider);
	}
}
