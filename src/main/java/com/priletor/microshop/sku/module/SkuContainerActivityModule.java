/*
 * Exposes the SkuContainerActivity instance itself as the SkuContainerView of its contract, for
 * Dagger injection.
 */
package com.priletor.microshop.sku.module;

import com.priletor.microshop.sku.view.SkuContainerActivity;
import com.priletor.microshop.sku.view.SkuContainerContract;

public class SkuContainerActivityModule {

    SkuContainerContract.SkuContainerView provideSkuContainerActivity(SkuContainerActivity container) {
        return container;
    }
}
