/*
 * Dagger members injector for WxModel; it injects only the Context, passing the held provider to
 * BaseModelMembersInjector.
 */
package com.calravo.chuchutui.wxapi.model;

import android.content.Context;

import com.priletor.core.mvp.model.BaseModelMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WxModel_MembersInjector implements MembersInjector<WxModel> {
    private final Provider<Context> mContextProvider;

    public WxModel_MembersInjector(Provider<Context> mContextProvider) {
        assert mContextProvider != null;
        this.mContextProvider = mContextProvider;
    }

    public static MembersInjector<WxModel> create(Provider<Context> mContextProvider) {
        return new WxModel_MembersInjector(mContextProvider);
    }

    @Override
    public void injectMembers(WxModel instance) {
        // A null instance is rejected here with an explicit NullPointerException before the base
        // injector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseModelMembersInjector.injectContext(instance, mContextProvider);
    }
}
