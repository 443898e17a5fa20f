/*
 * Declares two view roles: one takes BlankResponse request results and shows or hides progress,
 * the other refreshes the SKU.
 */
package com.priletor.microshop.sku.view;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;

public interface SkuFragmentContract {

    interface SkuFragmentView extends MvpContract.RequestView<BlankResponse> {
        void setProgressVisible(boolean show);

        void hideProgress();
    }

    interface SkuFragmentPresenterView extends MvpContract.ContractView {
        void refreshSku();
    }

}
