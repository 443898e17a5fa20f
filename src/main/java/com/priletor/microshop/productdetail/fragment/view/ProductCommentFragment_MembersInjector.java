/*
 * Dagger members injector for ProductCommentFragment that keeps three providers for its lifetime.
 * After create or the constructor, each fragment goes through injectMembers or inject, which
 * passes the providers to the shared base injector helpers in a set sequence.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentListPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Same layout as the other fragment injectors; only the presenter type, CommentListPresenter,
 * differs.
 */
public final class ProductCommentFragment_MembersInjector implements MembersInjector<ProductCommentFragment> {
	private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
	private final Provider<CommentListPresenter> presenterProvider;
	private final Provider<PreferenceStore> analyticsProvider;

	@Override
	public void injectMembers(ProductCommentFragment instance) {
		inject(instance);
	}

	/**
	 * Nulls are checked only by assert, which runs only when Java assertions are enabled;
	 * otherwise a null provider is stored.
	 */
	public ProductCommentFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<CommentListPresenter> presenterProvider, Provider<PreferenceStore> analyticsProvider) {
		assert androidInjectorProvider != null;
		this.androidInjectorProvider = androidInjectorProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	/**
	 * Static factory that simply calls the constructor and returns it typed as MembersInjector.
	 */
	public static MembersInjector<ProductCommentFragment> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<CommentListPresenter> presenterProvider, Provider<PreferenceStore> analyticsProvider) {
		return new ProductCommentFragment_MembersInjector(androidInjectorProvider, presenterProvider, analyticsProvider);
	}

	/**
	 * Rejects a null fragment with NullPointerException before touching any member.
	 */
	public void inject(ProductCommentFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Injection runs in this order: the Android injector provider, the CommentListPresenter
		// provider, then the PreferenceStore provider via injectDataCache.
		DaggerFragmentInjector.injectFragmentInjector(instance, this.androidInjectorProvider);
		BaseMVPFragmentInjector.injectPresenter(instance, this.presenterProvider);
		BaseFragmentMembersInjector.injectDataCache(instance, this.analyticsProvider);
	}
}
