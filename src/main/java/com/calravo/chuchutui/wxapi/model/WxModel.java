/*
 * Drives a WeChat sign-in in three network steps. First it exchanges an authorization code for an
 * access token, then it fetches the WeChat profile with that token and openid, and last it sends
 * the profile to the passport service with one of two methods. Each step runs its request on the
 * RxJava io scheduler and reports on the Android main thread through ResponseCallBack. The caller
 * chains the steps: the AccessToken from onAccessSuccess goes into getWxUserInfo, and the
 * WXUserInfo from onUserInfoSuccess goes into uploadWxInfo. Both constructors fetch the shared
 * Retrofit client before any request is made.
 */
package com.calravo.chuchutui.wxapi.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.mvp.model.BaseModel;
import com.priletor.core.mvp.model.ViewCallback;
import com.priletor.core.network.retrofit.ApiClient;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.account.domain.LoginResponse;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.thirdpart.ThirdPartConfig;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.UserInfo;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WxModel extends BaseModel<WxModel.ResponseCallBack> {

    /**
     * Set by init from HttpManager; each request builds its IApiService from it with the base
     * address that request needs.
     */
    private ApiClient retrofitManager;//retrofit的请求管理类

    //返回结果
    private ResponseCallBack mCallBack;

    private String TAG = WxModel.class.getSimpleName();

    // 邀请码的类型，0表示邀请码不可改，1表示邀请码可改
    public static final String INVITE_TYPE_CONFIRM = "0";
    public static final String INVITE_TYPE_MODIFY = "1";
    public static final String GET_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/";

    /**
     * 设置回调监听
     *
     * @param responseCallBack 回调监听
     */
    public void setCallBackListener(ResponseCallBack responseCallBack) {
        // The callback is read when a response arrives, not when the request starts, so replacing
        // it here redirects replies still in flight; setting null makes later results be dropped.
        mCallBack = responseCallBack;
    }

    public WxModel(ResponseCallBack responseCallBack) {
        mCallBack = responseCallBack;
        init();
    }

    public WxModel() {
        init();
    }

    private void init() {
        retrofitManager = HttpManager.getInstance().getRequestService();
    }


    //wx 获取Access token
    public void getAccessToken(final String code) {
        // Runs the request on the Schedulers.io() scheduler and delivers on the main thread, so
        // callbacks may touch views. A null mCallBack drops the result silently.
        getAccObserverable(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccessToken>() {
                    @Override
                    public void accept(AccessToken accessTokenData) throws Exception {
                        LogUtils.info(TAG, "acquire accesstoken success");
                        if (mCallBack != null) {
                            mCallBack.onAccessSuccess(accessTokenData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mCallBack != null) {
                            mCallBack.onAccessFailed();
                        }
                        LogUtils.info(TAG, "acquire accesstoken failed:");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Returns the token request with no scheduler attached; nothing is sent until it is
     * subscribed, which getAccessToken does after adding io and main-thread scheduling.
     */
    public Observable getAccObserverable(String code) {
        return retrofitManager.create(GET_ACCESS_TOKEN_URL, IApiService.class)
                .getAccessToken(getAccMap(code));
    }

    /**
     * Builds the query for the code exchange from the app id and secret in ThirdPartConfig, the
     * code passed in and the fixed grant type authorization_code.
     */
    private Map<String, String> getAccMap(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", ThirdPartConfig.getAppId());
        params.put("secret", ThirdPartConfig.getAppSecret());
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        return params;
    }


    //wx 获取用户信息
    public void getWxUserInfo(AccessToken accessToken) {
        // observeOn comes before subscribeOn here, but subscribeOn acts on the upstream source
        // wherever it is placed, so the request still runs on io and the result still arrives on
        // the main thread.
        retrofitManager.create(GET_ACCESS_TOKEN_URL, IApiService.class)
                .getWxUserInfo(getWxUserMap(accessToken))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<WXUserInfo>() {
                    @Override
                    public void accept(WXUserInfo wxUserInfo) throws Exception {
                        LogUtils.info(TAG, "acquire wxuserinfo success :" + wxUserInfo.toString());
                        if (mCallBack != null) {
                            mCallBack.onUserInfoSuccess(wxUserInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.error(TAG, "acquire wxuserinfo failed :");
                        if (mCallBack != null) {
                            mCallBack.onUserInfoFailed();
                        }
                    }
                });
    }

    /**
     * Reads the token and openid from the AccessToken produced by the first step; a null
     * accessToken throws here, before any request is built.
     */
    private Map<String, String> getWxUserMap(AccessToken accessToken) {
        Map<String, String> param = new HashMap<>();
        param.put("access_token", accessToken.getAccess_token());
        param.put("openid", accessToken.getOpenid());
        return param;
    }

    //上传Wx用户信息
    public void uploadWxInfo(WXUserInfo wxUserInfo, final boolean isUpload, final String inviteType, String inviteCode, String guiderSign, String guiderCctUid) {
        // isUpload picks the server method: false sends bind_recommend with invite fields, and
        // true sends reg_user_by_3rd with the profile as JSON. The same name is given to ApiSigner
        // and is also stored in the field map.
        String method;
        if (!isUpload) {
            method = "bind_recommend";
        } else {
            method = "reg_user_by_3rd";
        }
        retrofitManager.create("https://passport-api.example/", IApiService.class)
                .uploadWxUserInfo(ApiSigner.buildRequestData(method, getUploadMap(wxUserInfo, isUpload, inviteType, inviteCode, guiderSign, guiderCctUid, method)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse loginResponse) throws Exception {

                        if (mCallBack != null) {
                            // isUpload and inviteType are echoed back so the callback can tell
                            // which branch produced this result; the failure path passes the same
                            // pair.
                            mCallBack.onUploadUserInfoSuccess(loginResponse, isUpload, inviteType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mCallBack != null) {
                            mCallBack.onUploadUserInfoFailed(isUpload, inviteType);
                        }
                        LogUtils.error(TAG, "uploadAndFavorite user info failed");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Every request gets fixed paging and rate values, the WeChat openid and unionid, the method
     * name and 3rd_type. A bind with invite_type "0" adds guider_sign and guider_cct_uid. Any
     * other invite type, null included, is sent as "1" with invite_code. A registration adds the
     * raw profile and a UserInfo built from it, each as a JSON string.
     */
    private Map<String, Object> getUploadMap(WXUserInfo wxInfo, final boolean isUpload, final String invite_type,
                                             String invite_code, String guider_sign, String guider_cct_uid, String method) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("product_id", "");
        dataMap.put("page_size", "20");
        dataMap.put("rate_type", "0");
        dataMap.put("page", "1");
        dataMap.put("open_id", wxInfo.getOpenid());
        dataMap.put("union_id", wxInfo.getUnionid());
        dataMap.put("third_party", "");
        if (!isUpload) {
            if (INVITE_TYPE_CONFIRM.equals(invite_type)) {//0表示邀请码不可改
                dataMap.put("invite_type", INVITE_TYPE_CONFIRM);
                dataMap.put("guider_sign", guider_sign);
                dataMap.put("guider_cct_uid", guider_cct_uid);
            } else {
                dataMap.put("invite_type", INVITE_TYPE_MODIFY);
                if (StringUtils.isEmpty(invite_code)) invite_code = "";
                dataMap.put("invite_code", invite_code);
            }
        } else {
            dataMap.put("original_user_info", JsonUtils.toJson(wxInfo));
            UserInfo info = new UserInfo(wxInfo);
            dataMap.put("user_info", JsonUtils.toJson(info));
        }
        dataMap.put("method", method);
        //第三方类型
        if ("mryt".equals("cct")) {
            dataMap.put("3rd_type", "WEIXIN_UNION_CCT");
        } else {
            dataMap.put("3rd_type", "mryt");
        }
        return dataMap;
    }

    /**
     * Holds one success/failure pair per step; only the upload pair carries the isUpload flag and
     * invite type of the request that produced it.
     */
    public interface ResponseCallBack extends ViewCallback {

        void onAccessSuccess(AccessToken entity);

        void onAccessFailed();

        void onUserInfoSuccess(WXUserInfo entity);

        void onUserInfoFailed();

        void onUploadUserInfoSuccess(LoginResponse entity, boolean isfirst, String invite_type);

        void onUploadUserInfoFailed(boolean first, String invite_type);
    }
}
