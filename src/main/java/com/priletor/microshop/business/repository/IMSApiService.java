/*
 * Declares Retrofit endpoints for share QR codes, product comments, product detail and status,
 * adding to the cart, order sales division and confirmation, coupons, user binding level, button
 * style, and product materials. Each method returns an RxJava Observable that sends its request
 * when subscribed, resolved against the base URL of the Retrofit instance that creates it.
 * Form-encoded methods send their @FieldMap entries as the request body and any @QueryMap entries
 * as URL query parameters. Several methods post to the same relative path api.php, so those
 * requests differ only in the maps the caller passes.
 */
package com.priletor.microshop.business.repository;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.model.SalesDivisionBean;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.priletor.microshop.productdetail.fragment.domain.BindResponse;
import com.priletor.microshop.productdetail.fragment.domain.ButtonStyleResponse;
import com.priletor.microshop.productdetail.fragment.domain.CouponResponse;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IMSApiService {

    /**
     * 通过productId和adId获取二维码网络数据
     * @param extra query参数
     * @param param map参数
     * @return 网络请求
     */
    @FormUrlEncoded
    @POST("share/short/pid")
    Observable<QrResponse> getQrDataByPid(@QueryMap Map<String, String> extra, @FieldMap Map<String, String> param);

    /**
     * 通过adId获取二维码网络数据
     * @param extra query参数
     * @param param map参数
     * @return 网络请求
     */
    @FormUrlEncoded
    @POST("share/short/get")
    Observable<QrResponse> getQrDataByAdid(@QueryMap Map<String, String> extra, @FieldMap Map<String, String> param);

    /**
     * Posts to api.php like getProductDetail. The query map takes Object values, which Retrofit
     * converts to strings, while the form fields must already be strings.
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<ProductCommentResponse> getProductComment(@QueryMap Map<String, Object> queryMap, @FieldMap Map<String, String> param);

    /**
     * 获取商详接口
     *
     * @param map 参数
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<ProductDetailBean> getProductDetail(@QueryMap Map<String, Object> queryMap, @FieldMap Map<String, String> map);

    /**
     * 获取商品状态接口
     */
    @GET("chuchutui/v1/product_status")
    Observable<ProductStatusResponse> getProductStatus(@QueryMap Map<String, String> extra, @Query("product_id") String itemId);

    /**
     * 加入购物车接口
     * @param param 参数
     */
    @FormUrlEncoded
    @POST("api/cart/cctadd")
    Observable<BlankResponse> addGoodsCart(@FieldMap Map<String, String> param);

    /**
     * Has no query map, so every parameter of this order request travels in the form body.
     */
    @FormUrlEncoded
    @POST("api/order/salesdivision")
    Observable<SalesDivisionBean> getOrderSalesDivision(@FieldMap Map<String, String> param);

    /**
     * 查看优惠券
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<CouponResponse> getCouponData(@QueryMap Map<String, Object> extra, @FieldMap Map<String, String> param);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<CouponResponse> obtainCoupon(@FieldMap Map<String, String> param);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<BlankResponse> orderConfirm(@QueryMap Map<String, Object> extra, @FieldMap Map<String, String> param);

    /**
     * A GET with no fixed parameters: everything it sends comes from the extra map as URL query
     * parameters.
     */
    @GET("user/bind/get")
    Observable<BindResponse> getLevelStatus(@QueryMap Map<String, String> extra);

    /**
     * Like obtainCoupon, it sends only form fields to api.php and has no query map.
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<ButtonStyleResponse> getProductDetailButtonStyle( @FieldMap Map<String, String> param);

    /**
     * 获取商品素材
     */
    @GET("product/inspection")
    Observable<MaterialResponse> getProductMaterialData(@QueryMap Map<String, String> extra);

    /**
     * 删除素材
     */
    @POST("material/delete")
    @FormUrlEncoded
    Observable<BlankResponse> deleteMaterial(@QueryMap Map<String, String> extra, @FieldMap Map<String, String> map);
}
