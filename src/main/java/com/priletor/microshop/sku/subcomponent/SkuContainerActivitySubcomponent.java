/*
 * Dagger-Android injector for SkuContainerActivity, with an abstract Builder that creates it for
 * an activity instance.
 */
package com.priletor.microshop.sku.subcomponent;

import com.priletor.microshop.sku.view.SkuContainerActivity;

import dagger.android.AndroidInjector;

public interface SkuContainerActivitySubcomponent extends AndroidInjector<SkuContainerActivity> {

    abstract class Builder extends AndroidInjector.Builder<SkuContainerActivity> {
    }

}
