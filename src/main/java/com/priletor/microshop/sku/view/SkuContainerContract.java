/*
 * Groups the SKU container view type, which adds no methods to ContractView.
 */
package com.priletor.microshop.sku.view;

import com.priletor.basebusiness.mvp.MvpContract;

public interface SkuContainerContract {

    interface SkuContainerView extends MvpContract.ContractView {

    }

}
