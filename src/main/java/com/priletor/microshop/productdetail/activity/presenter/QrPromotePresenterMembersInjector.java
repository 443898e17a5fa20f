/*
 * Fills a QrPromotePresenter's injected fields. The context goes in through the BaseModel injector
 * and networkService is set directly from its provider. A null instance throws a
 * NullPointerException with a message, and an object of another type fails the cast in
 * injectMembers.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import android.content.Context;

import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrPromotePresenterMembersInjector implements MembersInjector {
	private final Provider<Context> contextProvider;
	private final Provider<ApiClient> networkProvider;

	public QrPromotePresenterMembersInjector(
			Provider<Context> contextProvider, 
			Provider<ApiClient> networkProvider) {
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert networkProvider != null;
		this.networkProvider = networkProvider;
	}

	public static MembersInjector<QrPromotePresenter> create(
			Provider<Context> contextProvider, 
			Provider<ApiClient> networkProvider) {
		return new QrPromotePresenterMembersInjector(contextProvider, networkProvider);
	}

	@Override
	public void injectMembers(Object instance) {
		injectPresenter((QrPromotePresenter) instance);
	}

	public void injectPresenter(QrPromotePresenter instance) {
		// Fails fast with a clear message before either provider is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseModelMembersInjector.injectContext(instance, contextProvider);
		// The client is taken from the provider once, when injection runs, and the presenter keeps
		// that object afterwards.
		instance.networkService = networkProvider.get();
	}
}
