/*
 * Exposes the SkuFragment instance itself as the fragment's presenter view for Dagger injection.
 */
package com.priletor.microshop.sku.module;

import com.priletor.microshop.sku.view.SkuFragment;
import com.priletor.microshop.sku.view.SkuFragmentContract;

public class SkuFragmentModule {

    SkuFragmentContract.SkuFragmentPresenterView provideSkuFragment(SkuFragment fragment) {
        return fragment;
    }
}
