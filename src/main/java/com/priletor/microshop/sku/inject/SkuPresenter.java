/*
 * Presenter for the SKU container view over SkuModel; it declares no members of its own and works
 * only through the base presenter and what SkuPresenterMembersInjector sets.
 */
package com.priletor.microshop.sku.inject;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.microshop.sku.presenter.SkuModel;
import com.priletor.microshop.sku.view.SkuContainerContract;

public class SkuPresenter
        extends BasePresenter<SkuContainerContract.SkuContainerView, SkuModel, BlankResponse> {
}
