/*
 * Builds CouponModel instances for Dagger. Each get call creates a new model and runs the stored
 * members injector on it, so callers never share an instance.
 */
package com.priletor.microshop.productdetail.fragment.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * {@link CouponModel} 的工厂类
 */
public final class CouponModelFactory implements Factory<CouponModel> {
    private final MembersInjector<CouponModel> membersInjector;

    public CouponModelFactory(MembersInjector<CouponModel> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public CouponModel get() {
        return newInstance();
    }

    public CouponModel newInstance() {
        // The injector runs before the model is returned, so callers always receive an injected
        // instance.
        return MembersInjectors.injectMembers(membersInjector, new CouponModel());
    }

    public static Factory<CouponModel> create(MembersInjector<CouponModel> membersInjector) {
        return new CouponModelFactory(membersInjector);
    }
}
