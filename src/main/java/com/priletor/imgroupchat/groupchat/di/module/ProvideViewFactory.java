/*
 * Dagger factory that turns ChatModule.provideView into a provider. Each get call fetches the
 * activity from activityProvider, passes it to the module and returns the result, and
 * Preconditions.checkNotNull throws if the module returns null. create builds a factory from the
 * module and the activity provider, and nothing is cached between calls.
 */
package com.priletor.imgroupchat.groupchat.di.module;

import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatContract.View2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideViewFactory implements Factory {
    private final ChatModule module;

    private final Provider<IMChatActivity> activityProvider;

    public ProvideViewFactory(ChatModule module, Provider<IMChatActivity> activityProvider) {
        // These Java assert checks run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        return provideView();
    }

    public com.priletor.imgroupchat.groupchat.presenter.GroupChatContract.View2 provideView() {
        return Preconditions.checkNotNull(
                module.provideView(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<View2> create(ChatModule module, Provider<IMChatActivity> activityProvider) {
        return new ProvideViewFactory(module, activityProvider);
    }
}
