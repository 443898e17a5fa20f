/*
 * Declares the member injector for GoodsDetailFragment, with an abstract builder that receives the
 * fragment and builds that injector.
 */
package com.priletor.microshop.productdetail.fragment.di.component;

import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;

import dagger.android.AndroidInjector;

public interface GoodsDetailSubcomponent extends AndroidInjector<GoodsDetailFragment> {

    public abstract class Builder extends AndroidInjector.Builder<GoodsDetailFragment> {
    }
}
