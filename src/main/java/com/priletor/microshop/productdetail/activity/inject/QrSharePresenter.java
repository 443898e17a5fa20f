/*
 * Loads QR share data for a product and shares its poster image. sharePoster asks the model for
 * the QR data; onSuccess2 keeps the result in qrData and hands its share image to the view.
 * shareImages later downloads that single image through PictureSaver, which reports back through
 * the callbacks here for loading state, toasts and media scanning. shareImages does nothing until
 * a response with data has been stored.
 */
package com.priletor.microshop.productdetail.activity.inject;

import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.location.PermissionCallback;
import com.priletor.core.network.client.ApiClient;
import com.priletor.microshop.productdetail.activity.domain.QRData;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenter;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;
import com.priletor.microshop.utils.PictureSaver;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QrSharePresenter extends BasePresenter<QrShareContract.QrShareView, QrPromotePresenter, QrResponse> implements QrShareContract.MaterialModelCallback, PictureSaver.PictureSaveCallback {

    /**
     * Set by the members injector and passed to PictureSaver for the download.
     */
    ApiClient uploadClient;
    /**
     * Stays null until a response with data arrives; each later such response replaces it.
     */
    private QRData qrData;

    /**
     * The model receives the arguments as productId, adid, source, a different order from this
     * method's parameters. With no model injected the call does nothing.
     */
    public void sharePoster(String adid, String productId, String source) {
        if (this.model != null) {
            this.model.loadQrData(productId, adid, source);
        }

    }

    @Override
    public void onSuccess2(QrResponse response) {
        // The base presenter's handling of the response runs before the data is stored.
        super.onSuccess2(response);
        if (response != null && response.hasData()) {
            this.qrData = response.getData();
            // view is null-checked here, like the share callbacks.
            if (this.view != null) {
                this.view.showSource(this.qrData.getShareImg());
            }
        }

    }

    public void shareImages(PermissionCallback permissionCallback, int sharePlatform, boolean needTimeLine) {
        // Requires stored QR data with a non-empty share image and a live activity. Otherwise
        // nothing is shared and none of the save callbacks fire.
        if (this.qrData != null && !StringUtils.isEmpty(this.qrData.getShareImg())) {
            if (this.view != null && this.view.getActivity() != null) {
                List<String> images = new ArrayList();
                images.add(this.qrData.getShareImg());
                if (this.view != null && this.view.getActivity() != null) {
                    // This presenter is passed as the PictureSaveCallback, so progress and results
                    // come back to the methods below.
                    PictureSaver.downloadAndShare(images, this.view.getActivity(), this.uploadClient, permissionCallback, sharePlatform, needTimeLine, this, "");
                }
            }
        }

    }

    @Override
    public void onSaveStart() {
        // Paired with the hideLoading calls in onResult and onFailure.
        showLoading();
    }

    @Override
    public void onResult(boolean isSuccess, int percent) {
        hideLoading();
        if (this.view != null && this.view.getActivity() != null) {
            ToastUtils.showMessage(this.view.getActivity(), "保存到相册成功");
        }

    }

    @Override
    public void onPictureSaved(int platformType) {
        // Like onResult and onFailure, this checks the view and activity for null.
        if (this.view != null && this.view.getActivity() != null) {
            ToastUtils.showMessage(this.view.getActivity(), "正在调起微信");
        }
    }

    @Override
    public void onFailure() {
        hideLoading();
        if (this.view != null && this.view.getActivity() != null) {
            ToastUtils.showMessage(this.view.getActivity(), "图片保存失败,重试");
        }

    }

    @Override
    public void onSuccess(List<File> downloadFiles) {
        // A null list skips scanning. Otherwise the saved files are passed to the media scanner so
        // the gallery can list them.
        if (downloadFiles != null) {
            PictureSaver.notifyMediaScanner(this.getContext(), downloadFiles);
        }

    }

    /**
     * Required by MaterialModelCallback; material and action results are ignored here.
     */
    @Override
    public void showAction(MaterialPresenter.ActionType actionType) {
    }

    @Override
    public void showMaterial(MaterialResponse data) {
    }
}
