package com.priletor.microshop.productdetail.activity.model;

import com.priletor.microshop.productdetail.activity.presenter.ProductDetailPresenter;

/**
 * The model of the product detail screen as its presenter (activity.inject.ProductDetailPresenter)
 * names it: the four parallel detail requests and the sales-division request of
 * activity.presenter.ProductDetailPresenter. Its fields are filled by that class's
 * ProductDetailPresenterMembersInjector.
 */
public class ProductDetailPresenterImp extends ProductDetailPresenter {
}
