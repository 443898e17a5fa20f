/*
 * Fills a ProductDetailPresenter's injected fields from three providers. The context goes in
 * through the BaseModel injector, and the network client and data cache go in through the
 * RequestPresenter injector. The dataManager field is then set directly. injectMembers casts its
 * argument, so an object of another type throws a ClassCastException.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import android.content.Context;

import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailPresenterMembersInjector implements MembersInjector {
	private final Provider<Context> contextProvider;
	private final Provider<ApiClient> networkProvider;
	private final Provider<PreferenceStore> dataManagerProvider;

	public ProductDetailPresenterMembersInjector(
			Provider<Context> contextProvider, 
			Provider<ApiClient> networkProvider, 
			Provider<PreferenceStore> dataManagerProvider) {
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert networkProvider != null;
		this.networkProvider = networkProvider;
		assert dataManagerProvider != null;
		this.dataManagerProvider = dataManagerProvider;
	}

	public static MembersInjector<ProductDetailPresenter> create(
			Provider<Context> contextProvider, 
			Provider<ApiClient> networkProvider, 
			Provider<PreferenceStore> dataManagerProvider) {
		return new ProductDetailPresenterMembersInjector(contextProvider, networkProvider, dataManagerProvider);
	}

	@Override
	public void injectMembers(Object instance) {
		injectPresenter((ProductDetailPresenter) instance);
	}

	public void injectPresenter(ProductDetailPresenter instance) {
		// Fails fast with a clear message instead of a NullPointerException deep inside the helper
		// injectors.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseModelMembersInjector.injectContext(instance, contextProvider);
		RequestPresenterMembersInjector.injectNetworkManager(instance, networkProvider);
		RequestPresenterMembersInjector.injectDataCache(instance, dataManagerProvider);
		// This draws from the same provider as injectDataCache. Whether both receive one shared
		// object depends on how that provider is scoped.
		instance.dataManager = dataManagerProvider.get();
	}
}
