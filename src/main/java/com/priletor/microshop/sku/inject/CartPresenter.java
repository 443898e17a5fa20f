/*
 * Presenter for the SKU panel that forwards add-to-cart requests to the injected model and turns
 * the model's callbacks into toasts, a bump of the cached cart count and a view refresh. It also
 * opens the web order-confirmation page with the chosen items encoded in its URL. The view, model,
 * context and data cache are set by CartPresenterMembersInjector before any of this runs.
 */
package com.priletor.microshop.sku.inject;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.model.OrderRequest;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ReqCartParam;
import com.priletor.microshop.sku.bean.WebOrderRequestBean;
import com.priletor.microshop.sku.presenter.SkuCartPresenter;
import com.priletor.microshop.sku.view.SkuFragmentContract;
import com.priletor.microshop.webview.component.WebViewParams;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartPresenter extends BasePresenter<SkuFragmentContract.SkuFragmentPresenterView, SkuCartPresenter, BlankResponse>
        implements SkuFragmentContract.SkuFragmentView {


    public void addToCart(ProductBean productBean, List<ReqCartParam> reqCartParams){
        model.addToCart(productBean, reqCartParams);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // The success toast shows on every call; only a true flag bumps the cached cart count, and
        // the refresh is skipped once the view is null.
        showToast("加入购物车成功");
        if(visible) incrementCartCount();
        if(view != null){
            view.refreshSku();
        }
    }

    @Override
    public void hideProgress() {
        // The failure path shows a toast and refreshes the view but leaves the cached count
        // unchanged.
        showToast("加入购物车失败");
        if(view != null) view.refreshSku();
    }

    /**
     * 自增购物车条数
     */
    private void incrementCartCount(){
        // Read-modify-write on the data cache: a missing key counts as 0, so the first success
        // stores 1.
        long cartNum = getDataCache().getLong("goodscartNum", 0);
        getDataCache().putLong("goodscartNum", cartNum + 1);
    }

    /**
     * orderRequests must hold at least one item, because its first element is read before the
     * emptiness check further down. Resulting URL shape:
     * webPayUrl?Pdata=<orders>&staticsId=2&trackId=abc&isFromGoodsCart=0&mkeys=<map>, with jdUrl
     * and shopType appended only when they apply.
     */
    public void goToOrderConfirm(ArrayList<OrderRequest> orderRequests, int webSrc, String smid, String from_mkey, String jdUrl){
        WebOrderRequestBean.OrderReqBean orderReqBean = new WebOrderRequestBean.OrderReqBean();
        Map<String, WebOrderRequestBean.OrderReqBean> map = new HashMap<>();
        // The concatenation turns a null from_mkey into the text "null" instead of passing null.
        orderReqBean.setFrom_mkey("" + from_mkey);
        orderReqBean.setMkey_time(System.currentTimeMillis());
        orderReqBean.setMkey_source("3");
        // Only the first item's SKU id keys the map, so a multi-item order still carries a single
        // entry.
        map.put(orderRequests.get(0).getSku_id(), orderReqBean);

        Bundle bundle = new Bundle();
        WebViewParams webViewParams = new WebViewParams();
        webViewParams.setTitle("订单确认页");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ApiUrls.webPayUrl).append("?Pdata=");
        stringBuilder.append(ParamsCodec.encode(orderRequests));
        stringBuilder.append("&staticsId=").append(webSrc);
        stringBuilder.append("&trackId=").append(smid);
        stringBuilder.append("&isFromGoodsCart=0");
        stringBuilder.append("&mkeys=");
        stringBuilder.append(ParamsCodec.encode(map));
        // jdUrl is URL encoded so that it stays a single parameter.
        if (!TextUtils.isEmpty(jdUrl))
            stringBuilder.append("&jdUrl=").append(Uri.encode(jdUrl));
        // shopType is added only when the first item's shop type is LBS.
        if (!CollectionUtils.isEmpty(orderRequests) && "LBS".equals(orderRequests.get(0).getShop_type())) {
            stringBuilder.append("&shopType=").append("missfresh");
        }
        webViewParams.setUrl(stringBuilder.toString());
        // The finished URL is wrapped in WebViewParams and encoded to a string, then handed to the
        // web route under the "query" key.
        String params = ParamsCodec.encode(webViewParams);
        bundle.putSerializable("query", params);
        ARouter.getInstance().build(UrlRouter.getPath("WEB", "/web/")).with(bundle).navigation();
    }


}
