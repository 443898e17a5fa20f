/*
 * Dagger factory that builds a WxModel with the no-argument constructor, so no callback is set,
 * then runs the members injector on it before returning it. Each get call yields a new instance.
 */
package com.calravo.chuchutui.wxapi.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WxModel_Factory implements Factory<WxModel> {
    private final MembersInjector<WxModel> wxModelMembersInjector;

    public WxModel_Factory(MembersInjector<WxModel> wxModelMembersInjector) {
        assert wxModelMembersInjector != null;
        this.wxModelMembersInjector = wxModelMembersInjector;
    }

    @Override
    public WxModel get() {
        return MembersInjectors.injectMembers(
                wxModelMembersInjector, new WxModel());
    }

    public static Factory<WxModel> create(MembersInjector<WxModel> wxModelMembersInjector) {
        return new WxModel_Factory(wxModelMembersInjector);
    }
}
