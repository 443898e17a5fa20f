/*
 * Loads a product's comment list through BaseListModel. checkParams reads the product id from a
 * Bundle, setRateType sets the rate_type value, createObservable sends the signed rate_list
 * request to the product API, and handleData appends each returned page to items, which
 * getComments exposes. checkParams must run before createObservable, or product_id is sent as
 * null.
 */
package com.priletor.microshop.productdetail.fragment.model.comment;

import android.content.Context;
import android.os.Bundle;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.baserv.model.BaseListModel;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.business.repository.IMSApiService;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 商品详情商品评论
 */
public class ProductCommentModel extends BaseListModel<ProductCommentResponse, CommentContract.CommentListCallback, ProductCommentBean> {
    String productId;
    String rateType;

    @Override
    public String getServiceName() {
        return ApiUrls.productApiUrl;
    }

    @Override
    public Observable createObservable() {
        IMSApiService service = (IMSApiService) getService(IMSApiService.class);
        // getRequestParams runs twice here and builds two equal maps: one is sent as is and the
        // other is turned into the signed payload.
        return service.getProductComment(getRequestParams(), ApiSigner.buildRequestData("rate_list", getRequestParams()));
    }

    @Override
    public void attach(Context context) {

    }

    @Override
    public boolean checkParams(Bundle args) {
        // A null Bundle returns true and leaves productId unchanged; any other Bundle returns
        // false after reading product_id, which is null if the key is absent.
        if (null == args) {
            return true;
        } else {
            productId = args.getString("product_id");
        }
        return false;
    }

    @Override
    public void setCallback(CommentContract.CommentListCallback view) {

    }

    @Override
    protected void handleData(com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse response) {
        if (null != response && null != response.getData() && null != response.getData().getList()) {
            com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentData<ProductCommentBean> pc = response.getData();
            // Items are appended, not replaced, so each handled page adds to the earlier results.
            items.addAll(pc.getList());
        }
    }

    public List<ProductCommentBean> getComments() {
        return items;
    }

    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "rate_list");
        param.put("product_id", productId);
        param.put("rate_type", rateType);
        param.put("page", "1");
        param.put("pageSize", "20");
        // Query entries are put last and override the defaults; for example, a query holding page
        // 2 sends page 2 instead of 1.
        if (getQuery() != null) {
            param.putAll(getQuery());
        }
        return param;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    @Override
    public void release() {

    }
}
