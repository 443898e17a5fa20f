/*
 * Fetches the app settings from a remote service and passes the outcome to a SettingsCallback.
 * Each request reads the network client and the preference store from the HttpManager singleton.
 * It then builds the signed parameters and subscribes on the io scheduler, delivering results on
 * the main thread. A successful result is stored on HttpManager's API service before the callback
 * sees it. A missing response or missing data is reported as onError(null).
 */
package com.calravo.chuchutui.main.presenter;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.network.client.ApiClient;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.domain.SettingsResponse;
import com.calravo.core.utils.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SettingsPresenter {


    private ApiClient networkService;
    private PreferenceStore localCache;
    private Disposable disposable;

    private SettingsCallback callback;

    /**
     * The callback may be null, and every use checks for it first.
     */
    public SettingsPresenter(SettingsCallback callback) {
        this.callback = callback;
    }

    /**
     * The client and the preference store are read from the HttpManager singleton again on every
     * request, not once at construction.
     */
    private void initServices() {
        this.networkService = HttpManager.getInstance().getRequestService();
        this.localCache = HttpManager.getInstance().getCacheHelper();
    }

    /**
     * The same parameter map is sent twice: once as is, and once expanded by ApiSigner into the
     * common signed parameters.
     */
    private Observable<SettingsResponse> buildSettingsRequest() {
        initServices();
        IApiService apiService = networkService.createService("https://ads-api.example/", IApiService.class);
        Map<String, String> ssoParams = buildParams();
        return apiService.requestSettings(ApiSigner.buildCommonParams(ssoParams), ssoParams);
    }

    /**
     * Besides the fixed "18" provider value, the only field is the current UserSession token.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        params.put("provider", "18");
        params.put("access_token", UserSession.getToken());
        return params;
    }

    /**
     * Each call starts a new request and keeps its Disposable for dispose(), replacing any earlier
     * one.
     */
    public void loadSettings() {
        disposable = buildSettingsRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SettingsResponse>() {
                    @Override
                    public void accept(SettingsResponse response) throws Exception {
                        // Callers must accept a null Throwable in onError, because this path
                        // passes null rather than an exception.
                        if (response == null || response.getData() == null) {
                            if (callback != null)
                                callback.onError(null);
                            LogUtils.info("Settings.", "settings is null,");
                        } else {
                            SettingsData data = response.getData();
                            // The settings are stored before onSettings runs, so code called from
                            // the callback can already read them through HttpManager.
                            HttpManager.getInstance().getApiService().setSettings(data);
                            if (callback != null)
                                callback.onSettings(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null)
                            callback.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Does nothing before the first load or after the request has already been disposed.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface SettingsCallback {
        void onSettings(SettingsData data);

        void onError(Throwable throwable);
    }
}
