/*
 * Declares the dagger.android injector for ProductDetailActivity. Its empty Builder takes the
 * activity instance through the methods it inherits from AndroidInjector.Builder.
 */
package com.priletor.microshop.productdetail.activity.di.subcomponent;

import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;

import dagger.android.AndroidInjector;

public interface ProductDetailActivitySubcomponent extends AndroidInjector<ProductDetailActivity> {



    abstract class Builder extends AndroidInjector.Builder<ProductDetailActivity>{

    }

}
