/*
 * Dagger members injector for MaterialFragmentNew, holding three providers for its lifetime. It is
 * built through create or the constructor, and each fragment is then passed to injectMembers or
 * inject. inject forwards the providers to the shared base injector helpers one after another.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Same structure as the other fragment injectors; only the presenter type, MaterialPresenter,
 * differs.
 */
public final class MaterialFragmentNew_MembersInjector implements MembersInjector<MaterialFragmentNew> {
	private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
	private final Provider<MaterialPresenter> presenterProvider;
	private final Provider<PreferenceStore> analyticsProvider;

	@Override
	public void injectMembers(MaterialFragmentNew instance) {
		inject(instance);
	}

	/**
	 * The asserts take effect only with Java assertions enabled; otherwise a null provider is kept
	 * as given.
	 */
	public MaterialFragmentNew_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<MaterialPresenter> presenterProvider, Provider<PreferenceStore> analyticsProvider) {
		assert androidInjectorProvider != null;
		this.androidInjectorProvider = androidInjectorProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	/**
	 * Static factory that forwards to the constructor and returns the instance under the
	 * MembersInjector interface.
	 */
	public static MembersInjector<MaterialFragmentNew> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<MaterialPresenter> presenterProvider, Provider<PreferenceStore> analyticsProvider) {
		return new MaterialFragmentNew_MembersInjector(androidInjectorProvider, presenterProvider, analyticsProvider);
	}

	/**
	 * A null fragment throws NullPointerException before any member is set.
	 */
	public void inject(MaterialFragmentNew instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Order: the Android injector provider, then the MaterialPresenter provider, then the
		// PreferenceStore provider through injectDataCache.
		DaggerFragmentInjector.injectFragmentInjector(instance, this.androidInjectorProvider);
		BaseMVPFragmentInjector.injectPresenter(instance, this.presenterProvider);
		BaseFragmentMembersInjector.injectDataCache(instance, this.analyticsProvider);
	}
}
