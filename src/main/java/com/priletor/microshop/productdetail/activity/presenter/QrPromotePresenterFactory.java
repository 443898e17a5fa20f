/*
 * Builds a QrPromotePresenter with its no-argument constructor and runs the members injector over
 * it, so each get() returns a new, injected presenter.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QrPromotePresenterFactory implements Factory {
	private final MembersInjector<QrPromotePresenter> presenterProvider;

	public QrPromotePresenterFactory(MembersInjector<QrPromotePresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public Object get() {
		return createPresenter();
	}

	public QrPromotePresenter createPresenter() {
		// The presenter is returned only after its context and networkService have been set.
		return MembersInjectors.injectMembers(presenterProvider, new QrPromotePresenter());
	}

	public static Factory<QrPromotePresenter> create(MembersInjector<QrPromotePresenter> presenterProvider) {
		return new QrPromotePresenterFactory(presenterProvider);
	}
}
