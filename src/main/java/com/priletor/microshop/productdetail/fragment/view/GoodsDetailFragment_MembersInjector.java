/*
 * Dagger members injector that fills a GoodsDetailFragment's injected members from three providers
 * it keeps for its whole lifetime. A caller builds one through create or the constructor, then
 * passes each fragment to injectMembers or inject. inject hands the providers to shared base
 * injector helpers in a fixed order.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GoodsDetailFragment_MembersInjector implements MembersInjector<GoodsDetailFragment> {
	private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
	private final Provider<ProductDetailPresenter> presenterProvider;
	private final Provider<PreferenceStore> analyticsProvider;

	@Override
	public void injectMembers(GoodsDetailFragment instance) {
		inject(instance);
	}

	/**
	 * The null asserts only run when Java assertions are enabled; with them off, a null provider
	 * is stored as given.
	 */
	public GoodsDetailFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<ProductDetailPresenter> presenterProvider, Provider<PreferenceStore> analyticsProvider) {
		assert androidInjectorProvider != null;
		this.androidInjectorProvider = androidInjectorProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	/**
	 * Static factory that only forwards to the constructor, returning the instance under the
	 * MembersInjector interface.
	 */
	public static MembersInjector<GoodsDetailFragment> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<ProductDetailPresenter> presenterProvider, Provider<PreferenceStore> analyticsProvider) {
		return new GoodsDetailFragment_MembersInjector(androidInjectorProvider, presenterProvider, analyticsProvider);
	}

	/**
	 * A null fragment fails at once with NullPointerException, before any helper is called.
	 */
	public void inject(GoodsDetailFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Members go in as the Android injector first, then the ProductDetailPresenter, then the
		// PreferenceStore provider through injectDataCache.
		DaggerFragmentInjector.injectFragmentInjector(instance, this.androidInjectorProvider);
		BaseMVPFragmentInjector.injectPresenter(instance, this.presenterProvider);
		BaseFragmentMembersInjector.injectDataCache(instance, this.analyticsProvider);
	}
}
