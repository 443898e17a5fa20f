/*
 * Declares the two callback contracts of the product material list. One is the page view the
 * presenter queries for ids, mode and display. The other is the listener the model reports loaded
 * data, deletions and failures to, on top of ListCallback for MaterialResponse pages.
 */
package com.priletor.microshop.productdetail.fragment.presenter.material;

import com.priletor.basebusiness.baserv.model.ListCallback;
import com.priletor.basebusiness.baserv.view.RvView;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.microshop.productdetail.activity.domain.QRData;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialData;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;

public interface MaterialContract extends MvpContract {

    /**
     * Besides list-view duties, it supplies the product, track and ad ids used for QR requests and
     * says whether the page shows official material.
     */
    public interface MaterialPageView extends RvView, MvpContract.ContractView {

        String getProductId();

        void showMessage(int position);

        void displayQrData(QRData data);

        String getTrackId();

        String getAdId();

        String getFeedbackPrefix();

        boolean isOfficialMaterial();
    }

    public interface MaterialListener extends ListCallback<MaterialResponse> {
        void onItemDeleted(MaterialItemBean bean);

        void onDataLoaded(MaterialData data);

        boolean isOfficialMode();

        void onDeleteFailed();
    }
}
