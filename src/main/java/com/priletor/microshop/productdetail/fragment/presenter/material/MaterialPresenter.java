/*
 * Presents the material list of a product page: it loads pages through MaterialModel, marks loaded
 * items official or not, deletes items after confirmation, and downloads or shares an item's
 * images together with a QR share image. Download, QR dialog and share-data generation all follow
 * one path. The caller records an ActionType on modelCallback, prepareMaterial fills the shared
 * imageUrls, feedbackText and onlyOfficial fields from the item, and materialModel.loadQrData
 * starts the QR request. modelCallback.onSuccess2 then adds the QR share image and branches on the
 * recorded action. When an official-material page comes back empty, onEmpty builds a generated
 * list around the QR image instead of the empty state. The action and item fields are single
 * slots, so the latest request decides how the next QR response is handled.
 */
package com.priletor.microshop.productdetail.fragment.presenter.material;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.baserv.error.ErrorHandler;
import com.priletor.basebusiness.baserv.model.BaseListModel;
import com.priletor.basebusiness.baserv.presenter.BaseRvPresenter;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.location.PermissionCallback;
import com.priletor.basebusiness.widget.CustomDialog;
import com.priletor.core.network.api.ApiClient;
import com.priletor.core.network.okhttp.utils.CollectionUtils;
import com.priletor.microshop.productdetail.activity.domain.QRData;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.priletor.microshop.productdetail.activity.inject.QrShareContract;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenter;
import com.priletor.microshop.productdetail.fragment.adapter.item.MaterialHeadItem;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialData;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialModel;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialContract.MaterialPageView;
import com.priletor.microshop.utils.PictureSaver;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialPresenter extends BaseRvPresenter<MaterialPageView, MaterialModel, MaterialResponse> implements
        MaterialContract.MaterialListener, PictureSaver.PictureSaveCallback {
    /**
     * Alert text from the last non-null MaterialData passed to onDataLoaded; null until then.
     */
    private String alert;

    public String getAlert() {
        return alert;
    }

    @Override
    public void initPresenter(Bundle bundle) {
        super.initPresenter(bundle);
        // Registers modelCallback on the QR presenter so QR results reach onSuccess2 and
        // onFailure; if materialModel has not been injected yet, no callback is registered.
        if (materialModel != null) {
            materialModel.setModelCallback(modelCallback);
        }
    }

    /**
     * An empty page is routed through handleMaterialResponse, which in official mode replaces the
     * empty state with generated data.
     */
    @Override
    public void onEmpty(MaterialResponse response) {
        handleMaterialResponse((MaterialResponse) response);
    }

    @Override
    protected MaterialModel createDataProvider() {
        return getMaterialModel();
    }

    protected MaterialModel getMaterialModel() {
        return (MaterialModel) model;
    }

    @Override
    public Map<String, String> createParams() {
        return null;
    }

    @Override
    public String createTemplate() {
        return null;
    }

    @Override
    protected ErrorHandler createErrorHandler() {
        return null;
    }

    /**
     * Sets product, type and user on the model and then calls refreshData; a missing model or an
     * empty product id makes it a no-op and keeps the previous filters.
     */
    public void refreshMaterialWithAd(String productId, String type, String userId) {
        if (model == null || StringUtils.isEmpty(productId)) {
            return;
        }

        ((MaterialModel) model).setProductId(productId);
        ((MaterialModel) model).setType(type);
        ((MaterialModel) model).setUserId(userId);
        ((MaterialModel) model).isEmpty();
        refreshData();
    }

    /**
     * Like refreshMaterialWithAd but keeps the model's current product id; an empty type skips the
     * reload.
     */
    public void refreshMaterial(String type, String userId) {
        if (model == null || StringUtils.isEmpty(type)) {
            return;
        }
        ((MaterialModel) model).isEmpty();
        ((MaterialModel) model).setType(type);
        ((MaterialModel) model).setUserId(userId);
        refreshData();
    }

    /**
     * Returns an empty string instead of the view's value once the view is detached.
     */
    public String getTrackId() {
        return view == null ? "" : ((MaterialPageView) view).getTrackId();
    }

    public String getAdId() {
        return view == null ? "" : ((MaterialPageView) view).getAdId();
    }

    /**
     * The dialog shows only for a non-null item while the model is set.
     */
    public void confirmDeleteItem(MaterialItemBean item) {
        if (item != null && model != null) {
            // The delete only starts when the commit button is pressed; the loading state shown
            // there is cleared in onItemDeleted or onDeleteFailed.
            CustomDialog dialog = new CustomDialog(getActivity());
            dialog.setMessage("确认删除该条素材,\n删除后将无法恢复?");
            dialog.setCommitButton("确定", new CustomDialog.DialogClickListener() {

                @Override
                public void onClick2(View v) {
                    showLoading();
                    ((MaterialModel) model).deleteItem(item);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onItemDeleted(MaterialItemBean bean) {
        // Loading is hidden first so it clears even when the view is detached or the list is
        // already empty.
        hideLoading();
        if (view == null || model == null
                || CollectionUtils.isEmpty(((MaterialModel) model).getItems())) {
            return;
        }
        ToastUtils.show(getActivity(), "删除成功");
        // The index is read before removal so the view can update the row that was there. A bean
        // not in the list gives -1 and removes nothing. Example: deleting the third of three items
        // passes 2 and leaves two.
        int position = ((MaterialModel) model).getItems().indexOf(bean);
        ((MaterialModel) model).getItems().remove(bean);
        ((MaterialPageView) view).showMessage(position);
        // Removing the last item triggers a full reload, which can then reach onEmpty and the
        // official-mode generation path.
        if (CollectionUtils.isEmpty(((MaterialModel) model).getItems())) {
            ((MaterialModel) model).isEmpty();
            this.refreshData();
        }
    }

    @Override
    public void onDeleteFailed() {
        hideLoading();
        ToastUtils.show(getActivity(), "删除失败");
    }

    /**
     * Each bean is flagged official when the page view reports official material, otherwise non-official;
     * null beans are skipped.
     */
    @Override
    public void onDataLoaded(MaterialData data) {
        if (data != null) {
            // The alert is updated only for non-null data, so a null load keeps the previous
            // alert.
            alert = data.getAlert();
            List<MaterialItemBean> list = data.getData_list();
            if (view != null && !CollectionUtils.isEmpty(list)) {
                for (MaterialItemBean bean : list) {
                    if (((MaterialPageView) view).isOfficialMaterial()) {
                        if (bean != null) {
                            bean.setOfficial(true);
                        }
                    } else {
                        if (bean != null) {
                            bean.setOfficial(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isOfficialMode() {
        // Reports non-official when the view is detached.
        return view != null ? ((MaterialPageView) view).isOfficialMaterial() : false;
    }

    @Override
    public void onLastPage() {
        LogUtils.debug(tag, "onLastPage");
        // Only the footer state changes on the last page; without a view or footer the call only
        // logs.
        if (view != null) {
            if (((MaterialPageView) view).getFooterView() != null) {
                ((MaterialPageView) view).getFooterView().setState(false, false);
            }
        }
    }

    /**
     * ACTION_DOWN_LOAD is recorded before the QR request so onSuccess2 downloads and shares the
     * images; a null item does nothing.
     */
    public void startDownload(MaterialItemBean item) {
        if (item != null) {
            currentItem = item;
            modelCallback.showAction(ActionType.ACTION_DOWN_LOAD);
            prepareMaterial(item);
        }
    }

    /**
     * Resets the shared imageUrls to this item's images so urls from an earlier item are not
     * shared again. feedbackText and onlyOfficial come from the item too and are read later by
     * onSuccess2, onResult and the share methods.
     */
    private void prepareMaterial(MaterialItemBean item) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        imageUrls.clear();
        if (item != null && !CollectionUtils.isEmpty(item.getImages())) {
            imageUrls.addAll(item.getImages());
        }
        if (item != null) {
            feedbackText = item.getFeedback();
            onlyOfficial = item.isOnlyOfficialMaterial();
        }

        // The item must be non-null here because its product id is read without a check; a missing
        // product sends an empty track id. Example: product id 42 is passed as "42".
        requestMaterialInfo("" + item.getProduct_id(), getAdId(),
                item.getProduct() == null ? "" : item.getProduct().getTrack_id());
    }

    /**
     * The result comes back to modelCallback, through onSuccess2 on success or onFailure on error.
     */
    private void requestMaterialInfo(String productId, String adId, String trackId) {
        materialModel.loadQrData(productId, adId, trackId);
    }

    private void showQrDialog(QRData data) {
        if (view != null) {
            ((MaterialPageView) view).displayQrData(data);
        }
    }

    /**
     * Selects the branch onSuccess2 takes for the next QR response; it is recorded through
     * showAction on modelCallback.
     */
    public static enum ActionType {
        ACTION_DOWN_LOAD,
        ACTION_SHOW_DIALOG,
        ACTION_GENERATE_DATA
    }

    /**
     * The feedback text of the item being shared, shown in the share dialog.
     */
    public String getShareContent() {
        return feedbackText;
    }

    @Override
    public void onNextPage() {
        showLoading();
    }

    /**
     * Downloads for saving or sharing show the loading state until onResult or onFailure.
     */
    @Override
    public void onSaveStart() {
        showLoading();
    }

    @Override
    public void onResult(boolean result, int statusCode) {
        // A successful save also copies the current feedback text to the clipboard; the status
        // code is not used.
        hideLoading();
        if (result) {
            copyToClipboard(feedbackText);
        }
    }

    /**
     * Needs an attached view with an activity. An empty text copies nothing and shows a
     * cannot-be-empty toast instead of the saved toast.
     */
    private void copyToClipboard(String text) {
        if (view == null || ((MaterialPageView) view).getActivity() == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) ((MaterialPageView) view).getActivity()
                .getSystemService(
                        Context.CLIPBOARD_SERVICE);
        if (!StringUtils.isEmpty(text)) {
            cmb.setText(text);
            ToastUtils.show(((MaterialPageView) view).getActivity(), "保存成功");
        } else {
            ToastUtils.show(((MaterialPageView) view).getActivity(), "复制内容不能为空");
        }

    }

    /**
     * Nothing is shown once the view is detached.
     */
    @Override
    public void onPictureSaved(int picsSaved) {
        if (view == null) {
            return;
        }
        ToastUtils.show(((MaterialPageView) view).getActivity(), "正在调起微信");
    }

    @Override
    public void onFailure() {
        // Ends the loading shown by onSaveStart and shows a retry toast if the activity is still
        // present.
        hideLoading();
        if (view != null && ((MaterialPageView) view).getActivity() != null) {
            ToastUtils.show(((MaterialPageView) view).getActivity(), "下载失败,重试");
        }

    }

    @Override
    public void onSuccess(List<File> fileList) {
        // Registers the saved files with the media scanner so they show up in media listings; a
        // null list is skipped.
        if (fileList != null) {
            PictureSaver.notifyMediaScanner(getContext(), fileList);
        }
    }

    /**
     * Same flow as startDownload but records ACTION_SHOW_DIALOG, so onSuccess2 opens the QR
     * dialog; the item must be non-null.
     */
    public void requestQrForItem(MaterialItemBean item) {
        currentItem = item;
        modelCallback.showAction(ActionType.ACTION_SHOW_DIALOG);
        prepareMaterial(item);
    }

    /**
     * Shares the prepared imageUrls through channel 1 without a watermark and copies the feedback
     * text right away, without waiting for the download. Nothing happens unless the view,
     * activity, shareService and downloader are all present.
     */
    public void onShareToWechatResult(QRData qrData) {
        if (view != null && ((MaterialPageView) view).getActivity() != null && shareService != null
                && downloader != null) {
            LogUtils.error("sample_dev", "shareToWechat call back");
            PictureSaver.downloadAndShare(imageUrls,
                    ((MaterialPageView) view).getActivity(), downloader, shareService, 1,
                    false,
                    MaterialPresenter.this,
                    StringUtils.isEmpty(feedbackText) ? "" : feedbackText
            );
            copyToClipboard(feedbackText);
        }
    }

    /**
     * Same as onShareToWechatResult but uses channel 2 and does not copy the feedback text.
     */
    public void shareToTimeline(QRData qrData) {
        if (view != null && ((MaterialPageView) view).getActivity() != null && shareService != null
                && downloader != null) {
            PictureSaver.downloadAndShare(imageUrls,
                    ((MaterialPageView) view).getActivity(), downloader, shareService, 2,
                    false,
                    MaterialPresenter.this,
                    StringUtils.isEmpty(feedbackText) ? "" : feedbackText
            );
        }

    }

    /**
     * In official mode the response is stored and QR data requested, so a generated item can be
     * built around the share image; otherwise the base empty handling runs.
     */
    public void handleMaterialResponse(MaterialResponse response) {
        // A detached view drops the response without showing either state.
        if (view != null) {
            if (((MaterialPageView) view).isOfficialMaterial()) {
                modelCallback.showAction(ActionType.ACTION_GENERATE_DATA);
                modelCallback.showMaterial(response);
                // Uses the page's own ids because there is no item. onlyOfficial and imageUrls
                // keep whatever the last prepareMaterial left.
                requestMaterialInfo(((MaterialPageView) view).getProductId(),
                        ((MaterialPageView) view).getAdId(),
                        ((MaterialPageView) view).getTrackId());
            } else {
                super.onEmpty(response);
            }
        }
    }

    /**
     * Channel passed on the ACTION_DOWN_LOAD path; it is only assigned here, so downloads use -1.
     */
    private int shareChannel = -1;
    private MaterialItemBean currentItem;
    private List<String> imageUrls;
    /**
     * A watermark is requested only on the ACTION_DOWN_LOAD path; both share methods pass false.
     */
    private boolean addWatermark = true;
    /**
     * Starts empty rather than null. prepareMaterial may later set it from the item, which is why
     * the share calls check isEmpty before passing it.
     */
    private String feedbackText = "";
    /**
     * When true, onSuccess2 does not add the QR share image to the item's images.
     */
    private boolean onlyOfficial;
    private String tag = MaterialPresenter.class.getSimpleName();
    /**
     * Holds the pending action and, for generation, the stored response; it relays loading calls
     * to the presenter and handles QR results.
     */
    private QrShareContract.MaterialModelCallback modelCallback = new QrShareContract.MaterialModelCallback() {
        public MaterialResponse materialResponse;
        public ActionType actionType;

        public MaterialResponse getResponse() {
            return this.materialResponse;
        }

        @Override
        public void showAction(ActionType actionType) {
            this.actionType = actionType;
        }

        @Override
        public void showMaterial(MaterialResponse materialResponse) {
            this.materialResponse = materialResponse;
        }

        @Override
        public void showLoading() {
            MaterialPresenter.this.showLoading();
        }

        @Override
        public void onSuccess2(QrResponse rsp) {
            if (rsp != null && rsp.hasData()) {
                LogUtils.info(tag, "qr data get success ");
                QRData qrData = rsp.getData();
                if (imageUrls == null) {
                    imageUrls = new ArrayList<>();
                }
                // Example: an item with two images and onlyOfficial false ends with three urls,
                // the share image last; with onlyOfficial true it keeps two.
                if (!onlyOfficial && !StringUtils
                        .isEmpty(qrData.getShareImg())) {
                    imageUrls.add(qrData.getShareImg());
                }
                // Every action needs at least one url, an activity and shareService. So an
                // official page reached with onlyOfficial true and empty imageUrls never generates
                // its data.
                if (CollectionUtils.isEmpty(imageUrls) || view == null
                        || ((MaterialPageView) view).getActivity() == null
                        || shareService == null) {
                    return;
                }
                if (actionType == ActionType.ACTION_DOWN_LOAD) {
                    PictureSaver.downloadAndShare(imageUrls,
                            ((MaterialPageView) view).getActivity(), downloader, shareService,
                            shareChannel,
                            addWatermark, MaterialPresenter.this,
                            StringUtils.isEmpty(feedbackText) ? "" : feedbackText
                    );
                } else if (actionType == ActionType.ACTION_SHOW_DIALOG) {
                    showQrDialog(qrData);
                } else if (actionType == ActionType.ACTION_GENERATE_DATA) {
                    MaterialResponse response = getResponse();
                    // Generation needs the stored response with data and default data; otherwise
                    // it only logs.
                    if (response != null && response.getData() != null && response.getData()
                            .getDefault_data() != null) {
                        List<MaterialItemBean> data = ((MaterialData) getResponse().getData())
                                .getData_list();
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // In official mode an empty list first gets a header bean carrying the
                        // response content.
                        if (((MaterialPageView) view).isOfficialMaterial() && data.size() == 0) {
                            MaterialItemBean fbBean = new MaterialItemBean();
                            fbBean.setViewType(MaterialHeadItem.class.getName());
                            fbBean.setFeedback(getResponse().getData().getContent());
                            data.add(fbBean);
                        }

                        // The generated item shows the QR share image with the default data's name
                        // and avatar. Its feedback is the view's prefix plus the default feedback;
                        // for example, prefix "A:" and feedback "B" give "A:B".
                        MaterialItemBean bean = new MaterialItemBean();
                        List<String> list = new ArrayList<>();
                        list.add(qrData.getShareImg());
                        bean.setImages(list);
                        bean.setNick_name(
                                response.getData().getDefault_data().getNick_name());
                        bean.setUser_avatar(
                                response.getData().getDefault_data().getUser_avatar());
                        bean.setFeedback(
                                ((MaterialPageView) view).getFeedbackPrefix() + response
                                        .getData().getDefault_data().getFeedback());
                        bean.setAd_id(((MaterialPageView) view).getAdId());
                        // The view's product id must be a decimal long string, or parseLong throws
                        // NumberFormatException and no data is delivered.
                        bean.setProduct_id(
                                Long.parseLong(((MaterialPageView) view).getProductId()));
                        // Because its only image is the share image, a later download of this item
                        // skips adding the share image again, since prepareMaterial copies this
                        // flag into onlyOfficial.
                        bean.setOnlyOfficialMaterial(true);
                        data.add(bean);
                        ((MaterialData) response.getData()).setData_list(data);
                        // The response is flagged as generated and QR-based before it is handed
                        // back to the model as if it had just loaded.
                        response.setFromGenerate(true);
                        response.setFromQrData(true);
                        if (model != null) {
                            ((MaterialModel) model).onResponse(response);
                        }
                    } else {
                        LogUtils.error(tag,
                                " IQRContractView.IQrCallback msterialResponse if null");
                    }
                }

            }
        }

        @Override
        public void onNoResponse() {

        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return null;
        }

        @Override
        public void hideLoading() {
            MaterialPresenter.this.hideLoading();
        }

        @Override
        public void showToast(String msg) {

        }

        @Override
        public void showToast(int res) {

        }

        // Clears loading and shows a QR-failure toast. The log gets the throwable's message, or a
        // fixed text when there is none.
        @Override
        public void onFailure(Throwable throwable) {
            hideLoading();
            if (view != null && ((MaterialPageView) view).getActivity() != null) {
                ToastUtils.show(((MaterialPageView) view).getActivity(), "获取 二维码失败");
            }
            LogUtils.error(tag,
                    throwable != null && throwable.getMessage() != null ? throwable.getMessage()
                            : "qr data request failed");
        }

        @Override
        public void onError2(int code, int position, String msg) {

        }
    };

    /**
     * Set by the ARouter injection run in the constructor.
     */
    PermissionCallback shareService;
    /**
     * downloader and materialModel are set by MaterialPresenterMembersInjector after construction.
     */
    ApiClient downloader;
    QrPromotePresenter materialModel;

    /**
     * Runs ARouter injection first, so shareService is in place before the factory's member
     * injection sets the remaining fields.
     */
    public MaterialPresenter() {
        ARouter.getInstance().inject(this);
    }
}
