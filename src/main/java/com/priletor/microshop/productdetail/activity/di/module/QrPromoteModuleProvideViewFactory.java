/*
 * Supplies QrShareView on demand. On each get(), it pulls the activity from its provider and
 * passes it through QrPromoteModule.provideView. A null result throws a NullPointerException with
 * the fixed message, and create builds the same factory under a typed Factory signature.
 */
package com.priletor.microshop.productdetail.activity.di.module;

import com.priletor.microshop.productdetail.activity.inject.QrShareContract;
import com.priletor.microshop.productdetail.activity.view.QrPromoteActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrPromoteModuleProvideViewFactory implements Factory {
	private final QrPromoteModule module;
	private final Provider<QrPromoteActivity> activityProvider;

	public QrPromoteModuleProvideViewFactory(QrPromoteModule module, Provider<QrPromoteActivity> activityProvider) {
		// The asserts check their arguments only when JVM assertions are enabled.
		assert module != null;
		this.module = module;
		assert activityProvider != null;
		this.activityProvider = activityProvider;
	}

	@Override
	public Object get() {
		return provideView();
	}

	public QrShareContract.QrShareView provideView() {
		// A non-null result passes through unchanged; null throws rather than reaching the
		// injected view field.
		return Preconditions.checkNotNull(
				module.provideView(activityProvider.get()),
		    "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<QrShareContract.QrShareView> create(QrPromoteModule module, Provider<QrPromoteActivity> activityProvider) {
		return new QrPromoteModuleProvideViewFactory(module, activityProvider);
	}
}
