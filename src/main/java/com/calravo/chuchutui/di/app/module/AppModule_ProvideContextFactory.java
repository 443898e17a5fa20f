/*
 * Dagger factory for Context. get asks the AppApplication provider for the application, passes it
 * through AppModule.provideContext, and throws a NullPointerException with the given message if
 * the result is null. Nothing is cached between calls.
 */
package com.calravo.chuchutui.di.app.module;

import android.content.Context;

import com.calravo.chuchutui.AppApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<AppApplication> provider;

    @Override
    public Context get() {
        return provideContext();
    }

    public AppModule_ProvideContextFactory(AppModule module, Provider<AppApplication> provider) {
        // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
        // stored and fail later in provideContext.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(
                module.provideContext(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(
            AppModule module, Provider<AppApplication> provider) {
        return new AppModule_ProvideContextFactory(module, provider);
    }
}
