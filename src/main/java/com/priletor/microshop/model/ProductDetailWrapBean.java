/*
 * Bundles the results that together describe a product detail view: the detail response, a bind
 * response, a button style response and a product status response, in one serializable value. The
 * four-argument constructor fills all of them. The two-argument one leaves button style and status
 * null until their setters run.
 */
package com.priletor.microshop.model;

import com.priletor.microshop.productdetail.fragment.domain.BindResponse;
import com.priletor.microshop.productdetail.fragment.domain.ButtonStyleResponse;

import java.io.Serializable;

/**
 * 商品详情顶层包装类
 */
public class ProductDetailWrapBean implements Serializable {

    private static final long serialVersionUID = -3699757092550733127L;

    private ProductDetailBean productDetailBean;
    private BindResponse bindResponse;
    private ButtonStyleResponse buttonStyleResponse;

    public ButtonStyleResponse getButtonStyleResponse() {
        return buttonStyleResponse;
    }

    public void setButtonStyleResponse(ButtonStyleResponse buttonStyleResponse) {
        this.buttonStyleResponse = buttonStyleResponse;
    }

    /**
     * Declared after the button style accessors but reached through getProductStatusResponse and
     * setProductStatusResponse, which drop the m prefix.
     */
    private ProductStatusResponse mProductStatusResponse;

    /**
     * Leaves every field null.
     */
    public ProductDetailWrapBean() {
    }

    public ProductDetailWrapBean(ProductDetailBean productDetailBean, BindResponse bindResponse, ButtonStyleResponse buttonStyleResponse, ProductStatusResponse productStatusResponse) {
        this.productDetailBean = productDetailBean;
        this.bindResponse = bindResponse;
        this.buttonStyleResponse = buttonStyleResponse;
        this.mProductStatusResponse = productStatusResponse;
    }

    /**
     * Button style and status stay null here, so callers must set them or check for null before
     * use.
     */
    public ProductDetailWrapBean(ProductDetailBean productDetailBean, BindResponse bindResponse) {
        this.productDetailBean = productDetailBean;
        this.bindResponse = bindResponse;
    }

    public ProductDetailBean getProductDetailBean() {
        return productDetailBean;
    }

    public void setProductDetailBean(ProductDetailBean productDetailBean) {
        this.productDetailBean = productDetailBean;
    }

    public BindResponse getBindResponse() {
        return bindResponse;
    }

    public void setBindResponse(BindResponse bindResponse) {
        this.bindResponse = bindResponse;
    }

    public ProductStatusResponse getProductStatusResponse() {
        return mProductStatusResponse;
    }

    public void setProductStatusResponse(ProductStatusResponse productStatusResponse) {
        mProductStatusResponse = productStatusResponse;
    }
}
