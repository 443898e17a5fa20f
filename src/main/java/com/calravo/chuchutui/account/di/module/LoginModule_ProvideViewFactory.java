/*
 * Dagger factory for LoginView. get passes the LoginActivity from its provider to
 * LoginModule.provideView and throws a NullPointerException with the given message if the result
 * is null. No instance is cached between calls.
 */
package com.calravo.chuchutui.account.di.module;

import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.account.mvp.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideViewFactory implements Factory<LoginView> {
    private final LoginModule module;
    private final Provider<LoginActivity> provider;

    @Override
    public LoginView get() {
        return provideView();
    }

    public LoginModule_ProvideViewFactory(LoginModule module, Provider<LoginActivity> provider) {
        // These asserts run only when assertions are enabled; otherwise null arguments are stored
        // and fail in provideView.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public LoginView provideView() {
        return Preconditions.checkNotNull(
                module.provideView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginView> create(LoginModule module, Provider<LoginActivity> provider) {
        return new LoginModule_ProvideViewFactory(module, provider);
    }
}
