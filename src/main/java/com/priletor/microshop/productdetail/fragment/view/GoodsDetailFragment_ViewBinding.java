/*
 * Binds GoodsDetailFragment's @BindView fields to views in an inflated layout and clears them
 * again. The constructor looks up each view by id under the given root and casts it to the field's
 * type; findRequiredViewAsType throws when a view is missing or has another type, naming the field
 * in the message. unbind may run only once: it nulls every bound field so the fragment stops
 * holding views, and a second call throws IllegalStateException.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.microshop.R;
import com.priletor.microshop.customView.CouponView;
import com.priletor.microshop.customView.ProductMainSlideTabView;
import com.priletor.microshop.customView.ProductOpBottomBtn;
import com.priletor.microshop.productdetail.view.PDCommentView;
import com.priletor.microshop.productdetail.view.PDLimitTimeView;
import com.priletor.microshop.productdetail.view.ProductShopInfoView;
import com.priletor.microshop.view.ProductSubsidiaryTagView;
import com.priletor.microshop.webview.component.CustomWebView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.widget.CustomImageView;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private GoodsDetailFragment fragment;

  @UiThread
  public GoodsDetailFragment_ViewBinding(GoodsDetailFragment fragment, View source) {
    this.fragment = fragment;

    // Ids and types here must match the @BindView declarations in GoodsDetailFragment, because
    // most fragment methods use these fields without null checks.
    fragment.productSubsidiaryTagView = Utils.findRequiredViewAsType(source, R.id.pd_service_view, "field 'productSubsidiaryTagView'", ProductSubsidiaryTagView.class);
    fragment.mProductDetailSlideView = Utils.findRequiredViewAsType(source, R.id.product_main_slide_view, "field 'mProductDetailSlideView'", ProductMainSlideTabView.class);
    fragment.mPDCommentView = Utils.findRequiredViewAsType(source, R.id.pd_comment, "field 'mPDCommentView'", PDCommentView.class);
    fragment.mProductShopInfoView = Utils.findRequiredViewAsType(source, R.id.pd_shopinfo, "field 'mProductShopInfoView'", ProductShopInfoView.class);
    fragment.mGoodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPrice'", CustomTextView.class);
    fragment.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'mCouponView'", CouponView.class);
    fragment.mProductName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mProductName'", CustomTextView.class);
    fragment.mWebView = Utils.findRequiredViewAsType(source, R.id.product_webview, "field 'mWebView'", CustomWebView.class);
    fragment.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollView'", ScrollView.class);
    fragment.mProductInfo1 = Utils.findRequiredViewAsType(source, R.id.product_info1, "field 'mProductInfo1'", CustomTextView.class);
    fragment.mProductInfo2 = Utils.findRequiredViewAsType(source, R.id.product_info2, "field 'mProductInfo2'", CustomTextView.class);
    fragment.mProductInfo3 = Utils.findRequiredViewAsType(source, R.id.product_info3, "field 'mProductInfo3'", CustomTextView.class);
    fragment.img_over_sea = Utils.findRequiredViewAsType(source, R.id.img_over_sea, "field 'img_over_sea'", CustomImageView.class);
    fragment.productBottomBtn = Utils.findRequiredViewAsType(source, R.id.product_bottom_btn, "field 'productBottomBtn'", ProductOpBottomBtn.class);
    fragment.mPDLimitTimeView = Utils.findRequiredViewAsType(source, R.id.rl_limittime, "field 'mPDLimitTimeView'", PDLimitTimeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above instead of clearing the fields twice.
    this.fragment = null;

    // After this, fragment code that touches views needs null checks like those in onLastPageJump
    // and hideBottomButtons.
    fragment.productSubsidiaryTagView = null;
    fragment.mProductDetailSlideView = null;
    fragment.mPDCommentView = null;
    fragment.mProductShopInfoView = null;
    fragment.mGoodPrice = null;
    fragment.mCouponView = null;
    fragment.mProductName = null;
    fragment.mWebView = null;
    fragment.mScrollView = null;
    fragment.mProductInfo1 = null;
    fragment.mProductInfo2 = null;
    fragment.mProductInfo3 = null;
    fragment.img_over_sea = null;
    fragment.productBottomBtn = null;
    fragment.mPDLimitTimeView = null;
  }
}
