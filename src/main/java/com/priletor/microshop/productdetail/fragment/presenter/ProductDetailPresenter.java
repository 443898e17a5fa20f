/*
 * Presenter for the product detail screen, acting on the view and model fields it inherits and
 * checking each for null before use. setProductDetail keeps the last detail that has data and
 * pushes its product to the view, and onShopClicked reads that stored detail to open the shop page
 * in the web route. Coupons are requested and claimed through the model, and the coupon callbacks
 * turn the responses into view calls. onDetailWrapLoaded picks the bottom button layout from the
 * product's status, stock and cart flag and from a button style list.
 */
package com.priletor.microshop.productdetail.fragment.presenter;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductDetailWrapBean;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.fragment.domain.ButtonStyleResponse;
import com.priletor.microshop.productdetail.fragment.domain.CouponData;
import com.priletor.microshop.productdetail.fragment.domain.CouponResponse;
import com.priletor.microshop.productdetail.fragment.model.CouponModel;
import com.priletor.microshop.productdetail.fragment.view.CouponContract;
import com.priletor.microshop.webview.component.WebViewParams;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.util.List;

public class ProductDetailPresenter extends BasePresenter<CouponContract.CouponPresenter, CouponModel, ProductDetailBean> implements CouponContract.CouponView2 {
    private String tag = ProductDetailPresenter.class.getSimpleName();
    /**
     * Null until setProductDetail accepts a detail with data, and never set back to null, so a
     * later empty or null detail leaves the previous one in place.
     */
    ProductDetailBean productDetail;

    @Override
    public void onSuccess2(ProductDetailBean productDetailBean) {
        super.onSuccess2(productDetailBean);
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
    }

    public void setProductDetail(ProductDetailBean detailBean) {
        // A null or data-less detail is ignored completely: nothing is stored and nothing is
        // shown.
        if (detailBean != null && detailBean.hasData()) {
            productDetail = detailBean;
            ProductBean productBean = detailBean.getData().getProduct();
            if (productBean != null) {
                showProduct(productBean);
            }
        }
    }
    
    /**
     * Guards both view and product so callers can pass either unchecked.
     */
    private void showProduct(ProductBean product) {
        if (view != null && product != null) {
            view.showProduct(product);
        }
    }
    
    public void onMoreClicked() {
        // The menu and the click tracking both depend on the host being a ProductDetailActivity;
        // under any other host the click does nothing.
        if (getActivity() instanceof ProductDetailActivity) {
            ((ProductDetailActivity) getActivity()).showMoreMenu();
            StatisticManager.getInstance().trackClick("detail_goods", "more");
        }
    }

    public void onShopClicked() {
        // Every link down to a non-blank shop id is checked first, so the URL below can never be
        // built with a missing id and a click before a detail is stored is ignored.
        if (productDetail != null && productDetail.hasData() && productDetail.getData().getProduct() != null && !StringUtils.isBlank(productDetail.getData().getProduct().getShop_id())) {
            AnalyticsHelper.onEvent(getContext(), "detail_shop_click");
            StatisticManager.getInstance().trackClick("detail_goods", "shop");
            // The ad, product and track ids come from the view, so this third event is skipped
            // without a view while the two events above still fire.
            if (view != null) {
                StatisticManager.getInstance().trackClickWithAdAndOther("detail_app", "shop", view.getAdId(), view.getProductId(), view.getTrackId());
            }
            Bundle bundle = new Bundle();
            WebViewParams params = new WebViewParams();
            // The shop id is appended to the base URL as is; for example, shop id "123" yields
            // ApiUrls.shopDetailUrl followed by "123".
            params.setUrl(ApiUrls.shopDetailUrl + productDetail.getData().getProduct().getShop_id());
            // The web route receives the parameters encoded by ParamsCodec, under the bundle key
            // "query".
            bundle.putSerializable("query", ParamsCodec.encode(params));
            ARouter.getInstance().build(UrlRouter.getPath("WEB", "/web/")).with(bundle).navigation();
        }

    }

    public void sendEvent(String scene, String id) {
        // No request is made unless both scene and id are non-empty and a model is present.
        if (model != null && !StringUtils.isEmpty(scene) && !StringUtils.isEmpty(id)) {
            model.requestCoupon(scene, id);
        }
    }

    @Override
    public void onCouponLoaded(CouponResponse couponResponse2) {
        // The coupon is shown only when the response carries data with a non-null coupon; every
        // other response is dropped without feedback.
        if (view != null && couponResponse2 != null && couponResponse2.hasData() && couponResponse2.getData().getCoupon() != null) {
            view.showCoupon(couponResponse2.getData().getCoupon());
        }
    }

    @Override
    public void showClaimSuccess() {
    }

    //领取优惠券回调
    @Override
    public void onCouponReceived(CouponResponse couponResponse, String couponId) {
        // A response is acted on only when its data id equals the coupon id passed in, so a
        // response for some other coupon is ignored.
        if (couponResponse != null && couponResponse.hasData() && !StringUtils.isEmpty(couponId) && view != null && couponId.equals(couponResponse.getData().getId())) {
            // Status 0 counts as success; any other status shows the server's info text instead.
            if (couponResponse.getStatus() == 0) {
                view.showClaimSuccess();
            } else {
                view.showMessage(couponResponse.getInfo());
            }
        }
    }


    @Override
    public void onCouponError(String message) {
        // The error text passed in is not shown; the user always sees the same fixed message.
        if(view!=null){
            view.showMessage("领取失败");
        }
    }

    public void receiveCoupon(CouponData.CouponBean couponBean) {
        if (model != null && couponBean != null) {
            // The id is turned into a string by concatenation; for example, id 42 is sent as "42".
            model.obtainCoupon2("" + couponBean.getId());
        }
    }

    public void onDetailWrapLoaded(ProductDetailWrapBean wrapBean) {
        if (view != null && wrapBean != null && wrapBean.getProductDetailBean() != null && wrapBean.getProductDetailBean().getData() != null && wrapBean.getProductDetailBean().getData().getProduct() != null) {
            ProductBean product = wrapBean.getProductDetailBean().getData().getProduct();
            // Status "2" or zero stock shows the sold-out state and skips all button logic.
            if ("2".equals(product.getStatus()) || product.getStocks() == 0) {
                view.showSoldOut();
            } else {
                // The choice is a two-by-two table of cart flag and seller button. For example, a
                // product whose cart flag is set, with "seller" in the button list, gets
                // showBuyAndPromoteButtons.
                boolean hasSellerBtn = hasSellerButton(wrapBean.getButtonStyleResponse().getData());
                // A missing button control object counts as no cart button.
                if (product.getBtnCtrlShow() != null && product.getBtnCtrlShow().isCartBtn()) {
                    if (!hasSellerBtn) {
                        view.showBuyButtons(product);
                    } else {
                        view.showBuyAndPromoteButtons(product);
                    }
                } else {
                    if (!hasSellerBtn) {
                        view.showImmediateBuyButton(product);
                    } else {
                        view.showBuyAndPromoteButtonsForSale(product);
                    }
                }
            }
        }
    }

    /**
     * True only when the list holds the exact string "seller". Null data, an empty list or only
     * other entries all give false.
     */
    private boolean hasSellerButton(ButtonStyleResponse.ButtonStyleResponseData buttonList) {
        if (buttonList == null) {
            return false;
        }
        List<String> button = buttonList.getButton();
        if (CollectionUtils.isEmpty(button)) {
            return false;
        }
        for (String btnType : button) {
            if (!StringUtils.isEmpty(btnType) && "seller".equals(btnType)) {
                return true;
            }
        }
        return false;
    }

    public void parseDetail() {
        // Only hides the bottom buttons. An exception thrown by the view is logged and swallowed
        // so it does not reach the caller.
        if (view != null) {
            try {
                view.hideBottomButtons();
            } catch (Exception e) {
                LogUtils.error(tag, "parse failed");
                e.printStackTrace();
            }
        }
    }
}
