/*
 * Fills in an IMMsgCSFragment's injected members from three providers: the dispatching fragment
 * injector, the ConversationPresenter, and the preference store used as its data cache. Each value
 * is handed to a helper from the matching base class layer rather than assigned here.
 */
package com.priletor.imgroupchat.conversation.fragment;

import android.support.v4.app.Fragment;

import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.mvp.v.fragment.DaggerFragmentInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class IMMsgCSFragmentMembersInjector implements
		MembersInjector<IMMsgCSFragment> {

	private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

	private final Provider<ConversationPresenter> presenterProvider;

	private final Provider<PreferenceStore> coreProvider;

	/**
	 * As in the presenter injector, these asserts guard against null providers only when Java
	 * assertions are enabled.
	 */
	public IMMsgCSFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
										  Provider<ConversationPresenter> presenterProvider,
										  Provider<PreferenceStore> coreProvider) {
		assert fragmentInjectorProvider != null;
		this.fragmentInjectorProvider = fragmentInjectorProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert coreProvider != null;
		this.coreProvider = coreProvider;
	}

	public static MembersInjector<IMMsgCSFragment> create(
			Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
			Provider<ConversationPresenter> presenterProvider,
			Provider<PreferenceStore> coreProvider) {
		return new IMMsgCSFragmentMembersInjector(fragmentInjectorProvider,
				presenterProvider, coreProvider);
	}

	@Override
	public void injectMembers(IMMsgCSFragment instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		DaggerFragmentInjector.injectFragmentInjector(instance, fragmentInjectorProvider);
		BaseMVPFragmentInjector.injectPresenter(instance, presenterProvider);
		com.priletor.basebusiness.mvp.BaseFragmentMembersInjector.injectDataCache(instance, coreProvider);
	}
}
