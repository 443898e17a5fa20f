/*
 * Declares the MVP contract for the QR share screen: a model callback that receives QrResponse
 * results plus material and action results, and a view that is given the share image source to
 * display.
 */
package com.priletor.microshop.productdetail.activity.inject;

import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;

public interface QrShareContract extends MvpContract {
    interface MaterialModelCallback extends MvpContract.RequestView<QrResponse> {
        void showMaterial(MaterialResponse data);

        void showAction(MaterialPresenter.ActionType actionType);
    }

    interface QrShareView extends MvpContract.ContractView {
        void showSource(String source);
    }

}
