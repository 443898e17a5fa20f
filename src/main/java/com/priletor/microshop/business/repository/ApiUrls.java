/*
 * Holds the base addresses for product, promotion, coupon, cart, order, ads and web-page requests
 * as mutable static strings, and switches all of them between two address sets. setDebugMode
 * rewrites each of the seventeen URL fields in one pass: the true branch assigns http addresses,
 * and the false branch assigns https addresses. The fields are non-final and read directly, so
 * callers see whichever set was applied last. A value copied out before a switch keeps the old
 * address.
 */
package com.priletor.microshop.business.repository;

public class ApiUrls {
    /**
     * Records the last flag passed to setDebugMode.
     */
    private static boolean debugMode = false;

    /** 商品基本接口 */
    public static String productApiUrl = "https://api-product.mall.example/";

    /** 所属`方舟`接口 */
    public static String arkApiUrl = "https://ark-api.promo.example";

    /** 所属`优惠券`接口 */
    public static String couponApiUrl = "https://api-coupon.mall.example";

    /** 素材系统 */
    public static String materialUrl = "https://h5.web.example/details/material.html";

    /** 购物车 */
    public static String shopCarUrl = "https://h5.web.example/details/shopcar.html?ccj_client_type=2&from_detail=1";

    /** youxian购物车 */
    public static String youxianShopCarUrl = "https://h5.web.example/youxian/shopcar.html";

    /** 购物车2 */
    public static String cartApiUrl = "https://cart.mall.example/";

    /** 支付 */
    public static String webPayUrl = "https://h5.web.example/pay/webpay.html";

    /** 图文分享 */
    public static String imgTextShareUrl = "https://h5.web.example/details/img_text_share.html";

    /** H5店铺首页 */
    public static String shopDetailUrl = "https://h5.web.example/details/shop.html?shopId=";

    /** 订单2 */
    public static String orderApiUrl = "https://api-order.mall.example/";

    /**
     * The starting value equals what the true branch of setDebugMode assigns. The false branch
     * points it at the same address as productApiUrl.
     */
    public static String productFallbackApiUrl = "http://dev-api.api-product.mall.example/";

    public static String modelTestUrl = " http://feature-modeltest.model-api.guide.example";

    /**
     * ruleApiUrl and shareApiUrl start with the values the true branch assigns. In the false
     * branch both get the same address.
     */
    public static String ruleApiUrl = "http://dev-rule.dist-api.promo.example:9998";

    public static String shareApiUrl = "http://master.dist-api.promo.example:9998";

    /**
     * The starting value differs from both branch values. Each branch value ends in a product_id=
     * query that the caller completes by appending the id.
     */
    public static String materialUploadUrl = "http://master.dist-api.promo.example:9998";
    /**
     * This starting value equals the false branch value, as do the starting values of the eleven
     * fields above from productApiUrl to orderApiUrl.
     */
    public static String adsApiUrl = "https://ads-api.guide.example/";

    /**
     * Before the first call, twelve fields hold the false-branch values and four hold the
     * true-branch values, and materialUploadUrl matches neither. Calling this once with the
     * intended flag puts every field in one consistent set.
     */
    public static void setDebugMode(boolean debugMode) {
        ApiUrls.debugMode = debugMode;
        if (debugMode) {

            // Every field gets an http address here. shopDetailUrl keeps its trailing shopId= so
            // callers can still append the id.
            adsApiUrl = "http://feature-index-new.ads-api.guide.example/";
            productApiUrl = "http://dev-main.api-product.mall.example/";
            arkApiUrl = "http://dev-fix.dist-api.promo.example:9998";
            materialUrl = "http://dev-detailnative.h5.web.example/details/material.html";
            cartApiUrl = "http://test.api-carts.mall.example/";
            webPayUrl = "http://master.h5.web.example/pay/webpay.html";
            shopDetailUrl = "http://master.h5.web.example/details/shop.html?shopId=";
            orderApiUrl = "http://dev-api.api-order.mall.example/";
            imgTextShareUrl = "http://master.h5.web.example/details/img_text_share.html";
            shopCarUrl = "http://master.h5.web.example/details/shopcar.html?ccj_client_type=2&from_detail=1 ";
            youxianShopCarUrl = "http://dev-mryx312.h5.web.example/youxian/shopcar.html";
            couponApiUrl = "http://dev-main.api-coupon.mall.example";
            productFallbackApiUrl = "http://dev-api.api-product.mall.example/";
            modelTestUrl = " http://feature-modeltest.model-api.guide.example";
            ruleApiUrl = "http://dev-rule.dist-api.promo.example:9998";
            shareApiUrl = "http://master.dist-api.promo.example:9998";
            materialUploadUrl = "http://dev-detail0326.h5.web.example/details/materialUpload.html?product_id=";
        } else {
            // Restores the https addresses. The twelve fields initialised with https start values
            // return to exactly those start values here.
            adsApiUrl = "https://ads-api.guide.example/";
            productApiUrl = "https://api-product.mall.example/";
            arkApiUrl = "https://ark-api.promo.example";
            materialUrl = "https://h5.web.example/details/material.html";
            cartApiUrl = "https://cart.mall.example/";
            webPayUrl = "https://h5.web.example/pay/webpay.html";
            shopDetailUrl = "https://h5.web.example/details/shop.html?shopId=";
            orderApiUrl = "https://api-order.mall.example/";
            imgTextShareUrl = "https://h5.web.example/details/img_text_share.html";
            shopCarUrl = "https://h5.web.example/details/shopcar.html?ccj_client_type=2&from_detail=1";
            youxianShopCarUrl = "https://h5.web.example/youxian/shopcar.html";
            couponApiUrl = "https://api-coupon.mall.example";
            productFallbackApiUrl = "https://api-product.mall.example/";
            modelTestUrl = "https://model-api.guide.example";
            ruleApiUrl = "https://api-share.promo.example";
            shareApiUrl = "https://api-share.promo.example";
            materialUploadUrl = "https://h5.web.example/details/materialUpload.html?product_id=";
        }
    }
}
