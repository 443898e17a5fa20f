/*
 * Produces a PersonalDetailView2 on demand: it asks viewProvider for the activity and passes it
 * through PersonalDetailModule.provideView. create is a static shortcut for the constructor.
 */
package com.priletor.imgroupchat.personaldetail.module;

import com.priletor.imgroupchat.personaldetail.view.PersonalDetailActivity;
import com.priletor.imgroupchat.personaldetail.view.contract.PersonalDetailView2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDetailModule_ProvideViewFactory implements Factory<PersonalDetailView2> {
    private final PersonalDetailModule module;

    private final Provider<PersonalDetailActivity> viewProvider;

    public PersonalDetailModule_ProvideViewFactory(
            PersonalDetailModule module, Provider<PersonalDetailActivity> viewProvider) {
        // These asserts run only when assertions are enabled. With assertions off, a null module
        // or provider is accepted here and fails later, in get().
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public PersonalDetailView2 get() {
        // A null result from provideView, for example when viewProvider yields null, is turned
        // into a NullPointerException with this message instead of being returned.
        return Preconditions.checkNotNull(module.provideView(viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PersonalDetailView2> create(
            PersonalDetailModule module, Provider<PersonalDetailActivity> viewProvider) {
        return new PersonalDetailModule_ProvideViewFactory(module, viewProvider);
    }

}
