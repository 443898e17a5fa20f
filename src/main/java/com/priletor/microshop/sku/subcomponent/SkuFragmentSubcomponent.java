/*
 * Dagger-Android injector for SkuFragment, created through its abstract Builder for a fragment
 * instance.
 */
package com.priletor.microshop.sku.subcomponent;

import com.priletor.microshop.sku.view.SkuFragment;

import dagger.android.AndroidInjector;

public interface SkuFragmentSubcomponent extends AndroidInjector<SkuFragment> {

    abstract class Builder extends AndroidInjector.Builder<SkuFragment> {
    }

}
