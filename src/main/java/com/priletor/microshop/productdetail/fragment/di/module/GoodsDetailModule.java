/*
 * Exposes a GoodsDetailFragment as CouponContract.CouponPresenter by returning the same object, so
 * the fragment fills that role.
 */
package com.priletor.microshop.productdetail.fragment.di.module;

import com.priletor.microshop.productdetail.fragment.view.CouponContract;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;

public class GoodsDetailModule {

    CouponContract.CouponPresenter provideView(GoodsDetailFragment v) {
        return v;
    }
}
