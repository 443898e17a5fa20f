/*
 * Declares the two MVP contracts for the coupon area of the product detail screen, as method
 * signatures only. CouponView2 is typed on ProductDetailBean and adds coupon load, receive and
 * error callbacks, the last two carrying a cck_uid. CouponPresenter exposes rendering calls for
 * the product, a coupon, the bottom button variants, sold-out state and messages, plus product, ad
 * and track id getters.
 */
package com.priletor.microshop.productdetail.fragment.view;

import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.productdetail.fragment.domain.CouponData;
import com.priletor.microshop.productdetail.fragment.domain.CouponResponse;

public interface CouponContract {
    interface CouponView2 extends MvpContract.RequestView<ProductDetailBean> {

        void onCouponLoaded(CouponResponse couponResponse);

        void onCouponReceived(CouponResponse couponResponse, String cck_uid);

        void onCouponError(String cck_uid);

        void showClaimSuccess();
    }

    interface CouponPresenter extends MvpContract.ContractView {

        void showProduct(ProductBean product);

        void showCoupon(CouponData.CouponBean couponBean);

        void showBuyButtons(ProductBean product);

        void showClaimSuccess();

        void showBuyAndPromoteButtons(ProductBean product);

        String getProductId();

        String getAdId();

        String getTrackId();

        void showBuyAndPromoteButtonsForSale(ProductBean product);

        void showImmediateBuyButton(ProductBean product);

        void hideBottomButtons();

        void showSoldOut();

        void showMessage(String msg);
    }
}
