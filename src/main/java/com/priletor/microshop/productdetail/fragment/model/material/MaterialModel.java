/*
 * Loads the product's material list page by page and keeps the rows in the item list inherited
 * from BaseListModel. createObservable builds the request from productId, type, userId, the stored
 * token and pageIndex. handleData then hands each response to the listener, moves pageIndex one
 * past the served page, and either restarts or extends the item list. pageIndex is the state
 * shared between the two, so each request reuses whatever value handleData or isEmpty last left.
 * deleteItem is a separate call that reports back only through the listener.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import android.content.Context;
import android.os.Bundle;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.baserv.model.BaseListModel;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.business.repository.IMSApiService;
import com.priletor.microshop.productdetail.fragment.adapter.item.MaterialHeadItem;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialContract;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.strings.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MaterialModel extends BaseListModel<MaterialResponse, MaterialContract.MaterialListener, MaterialItemBean> {

    /**
     * Next page to request, as text. updatePage sets it to the served page plus one, and isEmpty
     * puts it back to "1".
     */
    private String pageIndex = "1";
    private String defaultType = "4";
    private String type = "1";

    private String userId;
    private String productId;

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public void attach(Context context) {

    }

    @Override
    public boolean checkParams(Bundle bundle) {
        return false;
    }

    @Override
    public void setCallback(MaterialContract.MaterialListener listener) {
        mModelCallback = listener;
    }

    @Override
    public void release() {

    }

    @Override
    public String getServiceName() {
        return ApiUrls.modelTestUrl;
    }

    /**
     * Returns null when productId is null or empty, so setProductId must be called before a
     * request can be built. The common signed parameters are computed from params first, then
     * params is copied over them, so on any key clash the request's own value wins.
     */
    @Override
    public Observable createObservable() {
        Observable<MaterialResponse> observable = null;

        if (!StringUtils.isEmpty(productId)) {
            Map<String, String> params = buildParams(productId, type);
            Map<String, String> sign = ApiSigner.buildCommonParams(params);
            sign.putAll(params);
            observable = getService(IMSApiService.class).getProductMaterialData(sign);
        }
        return observable;
    }

    @Override
    protected void handleData(MaterialResponse response) {
        // A null response, or one without data, changes nothing: there is no callback, no page
        // move, and the items are kept.
        if (response != null && response.hasData()) {
            if (mModelCallback != null) {
                mModelCallback.onDataLoaded(response.getData());
            }

            MaterialData.PageBean pageBean = response.getData().getPage();
            if (pageBean != null) {
                updatePage(pageBean);
                // first page restarts the list; in official mode an info header goes on top
                if ("1".equals(pageBean.getPage_index()) && !response.isFromQrData()) {
                    getItems().clear();
                    // The header is added only when a callback is set and reports official mode.
                    if (mModelCallback != null && mModelCallback.isOfficialMode()
                            && !CollectionUtils.isEmpty(response.getData().getData_list())) {
                        MaterialItemBean headBean = new MaterialItemBean();
                        headBean.setViewType(MaterialHeadItem.class.getName());
                        headBean.setFeedback(response.getData().getContent());
                        headBean.setOfficialInfoHead(true);
                        getItems().add(headBean);
                    }
                }
                // Rows are appended after any header, so on page 1 in official mode the header
                // stays at index 0.
                getItems().addAll(response.getData().getData_list());
            }
        }
    }

    /**
     * For example, page_index "3" sets pageIndex to "4". A null or empty index leaves pageIndex as
     * it was, and a non-numeric one throws NumberFormatException from parseInt.
     */
    private void updatePage(MaterialData.PageBean pageBean) {
        if (pageBean != null && !StringUtils.isEmpty(pageBean.getPage_index())) {
            int currentPage = Integer.parseInt(pageBean.getPage_index());
            pageIndex = String.valueOf(currentPage + 1);
        }
    }

    /**
     * The token is added only when dataCache has been injected. userId goes in as set, null
     * included, since HashMap accepts null values.
     */
    public Map<String, String> buildParams(String productId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        if (dataCache != null) {
            params.put("token", getToken());
        }
        params.put("us", "1");
        params.put("product_id", productId);
        params.put("type", type);
        params.put("page", pageIndex);
        return params;
    }

    /**
     * Resets paging so the next createObservable asks for page 1.
     */
    public void isEmpty() {
        pageIndex = "1";
    }

    /**
     * Sends the delete on the io scheduler and delivers the result on the Android main thread.
     * Success passes the same item back through onItemDeleted, while a null or unsuccessful
     * response and any error all end in onDeleteFailed. The item is not removed from getItems
     * here; the local list is left to the listener.
     */
    public void deleteItem(final MaterialItemBean item) {
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as its decimal text, so 42 becomes "42".
        params.put("id", "" + item.getId());
        params.put("token", getToken());
        networkManager.createService(ApiUrls.modelTestUrl, IMSApiService.class)
                .deleteMaterial(ApiSigner.buildCommonParams(params), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BlankResponse>() {
                    @Override
                    public void accept(BlankResponse response) throws Exception {
                        handleDeleteResponse(response);
                    }

                    private void handleDeleteResponse(BlankResponse response) throws Exception {
                        if (response != null && response.isSuccess()) {
                            if (mModelCallback != null) {
                                mModelCallback.onItemDeleted(item);
                            }
                        } else {
                            if (mModelCallback != null) {
                                mModelCallback.onDeleteFailed();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleDeleteError(throwable);
                    }

                    private void handleDeleteError(Throwable throwable) throws Exception {
                        if (mModelCallback != null) {
                            mModelCallback.onDeleteFailed();
                        }
                    }
                });
    }

    /**
     * Falls back to an empty string when no token is stored.
     */
    String getToken() {
        return dataCache.getString("token", "");
    }

}
