/*
 * Supplies the ProductDetailView contract by handing back the ProductDetailActivity itself, so
 * that activity must implement the interface.
 */
package com.priletor.microshop.productdetail.activity.di.module;

import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.activity.view.ProductDetailContract;

public class ProductDetailModule {

    ProductDetailContract.ProductDetailView provideView(ProductDetailActivity productDetailActivity){
        return productDetailActivity;
    }
}
