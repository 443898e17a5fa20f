/*
 * Requests the cart count for the stored WX user and reports the outcome through CartNumCallback.
 * loadCartNum first builds signed parameters from the cached user info, then calls the cart
 * service. It subscribes on the io scheduler, delivers results on the main thread, and keeps the
 * Disposable so that dispose() can cancel the request.
 */
package com.calravo.chuchutui.main.presenter;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.network.client.ApiClient;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.main.domain.CartNumResponse;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.wxapi.domain.UserInfo;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.calravo.core.utils.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CartNumPresenter {

    private final static String TAG = CartNumPresenter.class.getSimpleName();

    ApiClient cartApi;

    PreferenceStore localCache;

    private Disposable disposable;

    /**
     * Each call asks the ApiClient for a fresh IApiService bound to the cart base URL and returns
     * a new Observable for the given parameters.
     */
    private Observable<CartNumResponse> requestCartNum(Map<String, String> params) {
        return cartApi.createService("https://cart-api.example", IApiService.class).getCartNum(params);
    }

    /**
     * The callback may be null, and both handlers check for it. The subscription replaces any
     * Disposable held from an earlier call.
     */
    public void loadCartNum(final CartNumCallback callback) {
        Map<String, String> data = buildCartParams();
        if (requestCartNum(data) != null) {
            disposable = requestCartNum(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<CartNumResponse>() {
                        @Override
                        public void accept(CartNumResponse cartNumResponse) throws Exception {
                            LogUtils.info(TAG, "request cart num success");
                            if (callback != null) {
                                callback.onSuccess(cartNumResponse);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the callback receives onFailure() with no arguments, so
                            // the Throwable only reaches the log and the stack trace.
                            LogUtils.error(TAG, "request cart num failed");
                            if (callback != null)
                                callback.onFailure();
                            throwable.printStackTrace();
                        }
                    });
        }
    }


    /**
     * Returns null when the "WX_USER_INFO_KEY" entry is missing or does not parse as WXUserInfo.
     * Otherwise it collects the open and union ids, the raw user info as JSON, and a UserInfo
     * built from it as JSON.
     */
    private Map<String, String> buildCartParams() {
        final String userDataStr = localCache.getString("WX_USER_INFO_KEY", "");
        final WXUserInfo wxUserInfo = JsonUtils.fromJson(userDataStr, WXUserInfo.class);
        if (wxUserInfo == null) {
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("open_id", wxUserInfo.getOpenid());
        params.put("union_id", wxUserInfo.getUnionid());
        params.put("original_user_info", JsonUtils.toJson(wxUserInfo));
        params.put("user_info", JsonUtils.toJson(new UserInfo(wxUserInfo)));
        // ApiSigner turns the Object-valued fields and the action name into the String-to-String
        // map that is sent as the request parameters.
        Map<String, String> data = ApiSigner.buildRequestData("cct_goods_cart_tally", params);
        return data;
    }

    public interface CartNumCallback {
        void onSuccess(CartNumResponse cartNumResponse);

        void onFailure();
    }

    /**
     * Does nothing if no request has started or the last one was already disposed.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
