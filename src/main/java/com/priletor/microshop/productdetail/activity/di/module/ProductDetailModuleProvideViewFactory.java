/*
 * Supplies ProductDetailView on demand. On each get(), it takes the current activity from the
 * provider and passes it through ProductDetailModule.provideView. A null result is rejected with a
 * NullPointerException that carries the fixed message. The static create method wraps the same
 * module and provider for callers that expect a typed Factory.
 */
package com.priletor.microshop.productdetail.activity.di.module;

import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.activity.view.ProductDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductDetailModuleProvideViewFactory implements Factory {
	private final ProductDetailModule module;
	private final Provider<ProductDetailActivity> activityProvider;

	public ProductDetailModuleProvideViewFactory(ProductDetailModule module, Provider<ProductDetailActivity> activityProvider) {
		// These asserts run only when JVM assertions are enabled; otherwise a null module or
		// provider first fails inside provideView.
		assert module != null;
		this.module = module;
		assert activityProvider != null;
		this.activityProvider = activityProvider;
	}

	@Override
	public Object get() {
		return provideView();
	}

	public ProductDetailContract.ProductDetailView provideView() {
		// checkNotNull returns the value unchanged when it is non-null, so callers get exactly the
		// activity instance.
		return Preconditions.checkNotNull(
				module.provideView(activityProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<ProductDetailContract.ProductDetailView> create(ProductDetailModule module, Provider<ProductDetailActivity> activityProvider) {
		return new ProductDetailModuleProvideViewFactory(module, activityProvider);
	}
}
