/*
 * Dagger members injector that fills a BaseModel's mContext from a context provider, either
 * through an instance built with that provider or through the static injectContext.
 */
package com.priletor.core.mvp.model;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseModelMembersInjector<L extends ViewCallback> implements MembersInjector {
    private Provider<Context> contextProvider;

    public BaseModelMembersInjector() {
    }

    public BaseModelMembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        inject((BaseModel) instance);
    }

    public void inject(BaseModel<L> instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each inject call fetches a context from the provider, so it needs the provider
            // passed to the second constructor.
            instance.mContext = this.contextProvider.get();
        }
    }

    public static <L extends ViewCallback> void injectContext(BaseModel<L> instance, Provider<Context> contextProvider) {
        instance.mContext = contextProvider.get();
    }
}
