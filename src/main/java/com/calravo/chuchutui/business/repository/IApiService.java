/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that sends
 * the request when subscribed. Most POST methods are form-encoded and take two maps: publicMap is
 * added to the URL query string and the other map becomes the form body, which keeps shared
 * parameters apart from request-specific ones. Several methods post to the same "api.php" path and
 * differ only in the response type they parse, so the fields the caller puts in the map decide
 * which action runs. Relative paths are resolved against the base URL of whichever Retrofit
 * instance creates this service.
 */
package com.calravo.chuchutui.business.repository;

import com.calravo.chuchutui.account.domain.LoginResponse;
import com.calravo.chuchutui.account.domain.UserResponse;
import com.calravo.chuchutui.ad.domain.AdvertiseResponse;
import com.calravo.chuchutui.domain.ClearCacheData;
import com.calravo.chuchutui.domain.PermissionResponse;
import com.calravo.chuchutui.home.model.HomeResponse;
import com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterResponse;
import com.calravo.chuchutui.main.domain.CartNumResponse;
import com.calravo.chuchutui.main.domain.SettingsResponse;
import com.calravo.chuchutui.update.UpdateVersionResponse;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 接口管理类
 *
 */
public interface IApiService {
    /***********************************
     * @Description  用户
     ***********************************/
    @FormUrlEncoded
    @POST("verify/{type}/get")
    Observable<UserResponse> requestVerify(@Path("type") String type,
                                   @QueryMap Map<String, String> publicMap,
                                   @FieldMap Map<String, String> requestMap);
    /**
     * Credentials travel in the form body while common parameters go in the query string. The
     * response is parsed as UserResponse, the same type used by the verify call.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<UserResponse> requestLogin(@QueryMap Map<String, String> publicMap,
                                   @FieldMap Map<String, String> requestMap);

    /**
     * Uses the same two-map split as login, and its result is also read as UserResponse.
     */
    @FormUrlEncoded
    @POST("user/password/update")
    Observable<UserResponse> requestResetPassword(@QueryMap Map<String, String> publicMap,
                                          @FieldMap Map<String, String> requestMap);

    /**
     * Same query/body split, but the response is parsed into a PermissionResponse.
     */
    @FormUrlEncoded
    @POST("user/authorize")
    Observable<PermissionResponse> queryPermission(@QueryMap Map<String, String> publicMap,
                                          @FieldMap Map<String, String> requestMap);

    /********************************************
     * @Description 广告
     *********************************************/
    //请求广告页面
    @POST("chuchutui/v1/animation")
    @FormUrlEncoded
    Observable<AdvertiseResponse> getAdDataInfo(@QueryMap Map<String, String> publicMap,
                                        @FieldMap Map<String, String> requestParamsMap);

    //请求首页tabs
    @POST("chuchutui/v1/tab")
    @FormUrlEncoded
    Observable<HomeResponse> requestHomeTabData(@QueryMap Map<String, String> publicMap,
                                        @FieldMap Map<String, String> requestParamsMap);
    //请求设置
    @POST("chuchutui/v1/settings")
    @FormUrlEncoded
    Observable<SettingsResponse> requestSettings(@QueryMap Map<String, String> publicMap,
                                         @FieldMap Map<String, String> requestParamsMap);
    //请求消息中心配置
    @POST("api.php")
    @FormUrlEncoded
    Observable<MessageCenterResponse> getMessageCenterConfig(@FieldMap Map<String, String> requestParamsMap);

    //微信授权与个人信息
    @GET("sns/oauth2/access_token")
    Observable<AccessToken> getAccessToken(@QueryMap Map<String, String> params);

    /**
     * Like getAccessToken, this sends every parameter in the query string with no body.
     */
    @GET("sns/userinfo")
    Observable<WXUserInfo> getWxUserInfo(@QueryMap Map<String, String> params);

    /**
     * Posts to the shared api.php path, and its response is parsed as a LoginResponse.
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<LoginResponse> uploadWxUserInfo(@FieldMap Map<String, String> params);
    /**********************************
     * @Description 设置
     ***********************************/
    //上传手机号
    @FormUrlEncoded
    @POST("friend/phone/set")
    Observable<Object> uploadPhoneNum(@QueryMap Map<String, String> publicMap,
                              @FieldMap Map<String, String> param);

    /**
     * The body is returned as a raw String, so the Retrofit instance needs a converter that can
     * produce String. The "v" query value makes the URL differ for each version.
     */
    @GET("Public/app/{fileName}")
    Observable<String> getMsDomainConfig(@Path("fileName") String fileName, @Query("v") String version);

    /**
     * Takes no parameters. It fetches a fixed JSON file path and parses it into ClearCacheData.
     */
    @GET("version/cctui_version.json")
    Observable<ClearCacheData> getH5Version();

    /************************************
     * @Description 更新
     ***********************************/
    @FormUrlEncoded
    @POST("chuchutui/v1/upgrade")
    Observable<UpdateVersionResponse> updateApp(@QueryMap Map<String, String> publicMap,
                                     @FieldMap Map<String, String> param);

    /*************************************
     * @Description 购物车
     ************************************/
    @FormUrlEncoded
    @POST("api.php")
    Observable<CartNumResponse> getCartNum(@FieldMap Map<String, String> param);
}
