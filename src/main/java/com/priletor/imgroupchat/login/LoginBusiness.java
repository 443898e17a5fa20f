/*
 * Logs the current user into the Tencent IM SDK and fetches credentials from the server first when
 * needed. loginWithUserSign checks ChatUserManager for a stored identifier and user sign. If
 * either is empty, requestUserSignAndLogin asks the login service for both, stores them, and then
 * calls loginWithStoredInfo; otherwise loginWithStoredInfo runs at once. ChatUserManager is the
 * state the steps share. The caller's TIMCallBack receives either the SDK login result or
 * onError(-1, ...) from the request path.
 */
package com.priletor.imgroupchat.login;

import android.content.Context;
import android.text.TextUtils;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.conversation.manager.ChatUserManager;
import com.priletor.imgroupchat.http.repository.ApiHostConfig;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于登录IMSDK的帮助类
 */
public class LoginBusiness {

    /**
     * Chooses between a server round trip and a direct SDK login, based on isLoginInfoMissing.
     */
    public static void loginWithUserSign(final Context context, final String userId, ApiClient apiClient, final TIMCallBack callBack) {
        if (isLoginInfoMissing(context)) {
            requestUserSignAndLogin(context, userId, apiClient, callBack);
        } else {
            loginWithStoredInfo(context, callBack);
        }
    }

    /**
     * 获取id与userSign并登录IMSDK
     */
    private static void requestUserSignAndLogin(final Context context, final String userId, final ApiClient apiClient, final TIMCallBack callBack) {
       Map<String, String> params = new HashMap<>();
        // The service expects the user id with a "mryt_" prefix; for example, userId "42" is sent
        // as "mryt_42". PersonalDetailPresenter.buildParams strips the same prefix.
        params.put("user_id", "mryt_"+userId);
        // The request runs on the io scheduler and both consumers run on the main thread, so the
        // onError calls below reach callBack on the main thread.
        apiClient.createService(ApiHostConfig.LOGIN_BASE_URL, IMApiService.class)
                .getUserSign(ApiSigner.buildCommonParams(params), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<LoginResponse>() {
            @Override
            public void accept(LoginResponse loginResponse) throws Exception {
               // Credentials are saved only when the response exists, carries data and reports
               // success. They must be stored before loginWithStoredInfo, because that method
               // reads them back from ChatUserManager.
               if(loginResponse!=null && loginResponse.hasData() && loginResponse.isSuccess()){
                   ChatUserManager.getInstance().saveIdentifier(context,loginResponse.getData().getIdentifier());
                   ChatUserManager.getInstance().saveUserSign(context,loginResponse.getData().getUserSign());
                   LogUtils.info("LoginBusiness","腾讯云获取id与usersign成功"+loginResponse.toString());
                   loginWithStoredInfo(context, callBack);
               }else{
                   // On an empty or failed response, and in the error consumer below, callBack
                   // receives onError so the caller gets a result.
                   LogUtils.info("LoginBusiness","腾讯云登录loginResponse为null");
                   callBack.onError(-1, "user sign request failed");
               }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.info("LoginBusiness","腾讯云登录发生错误"+throwable.getMessage());
                callBack.onError(-1, String.valueOf(throwable.getMessage()));
            }
        });
    }

    /**
     * 使用已保存的userId和userSign登录IMSDK
     */
    private static void loginWithStoredInfo( Context context, TIMCallBack callBack) {
        // Re-checks the stored values, so empty credentials lead to no SDK login request.
        if (!isLoginInfoMissing(context)) {
            TIMManager.getInstance().login(ChatUserManager.getInstance().getIdentifier(context), ChatUserManager.getInstance().getUserSign(context), callBack);
        }
    }

    /**
     * 本地是否缺少userId或userSign
     */
    public static boolean isLoginInfoMissing(Context context) {
        // Returns true when either value is null or empty, because TextUtils.isEmpty treats both
        // cases the same.
        return TextUtils.isEmpty(ChatUserManager.getInstance().getIdentifier(context)) || TextUtils.isEmpty(ChatUserManager.getInstance().getUserSign(context));
    }

}
