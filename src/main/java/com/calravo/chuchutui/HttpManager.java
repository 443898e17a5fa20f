/*
 * Process-wide holder for the app's HTTP stack and related lazily created services. init() builds
 * a Retrofit setup with network-error handling and body-level logging. It then derives an OkHttp
 * client with a request-routing interceptor added, rebuilds Retrofit around that client, and hands
 * the same client to OkHttpManager. The other getters create their object on first use and cache
 * it, and loggedIn is an in-memory flag that starts false.
 */
package com.calravo.chuchutui;

import android.content.Context;

import com.priletor.core.network.okhttp.client.OkHttpManager;
import com.priletor.core.network.retrofit.ApiClient;
import com.priletor.core.network.retrofit.CallErrorAdapter;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferencesStore;
import com.priletor.imgroupchat.thirdparty.ShareHandler;
import com.calravo.chuchutui.business.http.error.DnsErrorHandler;
import com.calravo.chuchutui.business.http.interceptor.RequestRouteInterceptor;
import com.calravo.chuchutui.config.SettingsCache;
import com.calravo.chuchutui.thirdpart.ThirdPartyShareImpl;
import com.calravo.core.utils.log.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;

public class HttpManager {

    private ApiClient requestService;

    private PreferenceStore cacheHelper;

    private SettingsCache apiService;

    //第三方接口
    private ShareHandler thirdPartyService;

    private RetrofitManager retrofitBuilder;

    private boolean loggedIn = false;

    public static HttpManager getInstance() {
        return HttpManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance() first loads the holder class, and JVM
     * class initialisation makes that creation thread-safe.
     */
    private static class HttpManagerHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    public void init(Context context) {
        retrofitBuilder = new RetrofitManager.Builder()
                .context(context)
                .debug(false)
                .errorListener(new CallErrorAdapter.OnErrorListener() {
                    @Override
                    public void onError(Throwable throwable, Retrofit retrofit, Call call) {
                        // Every failed call goes to DnsErrorHandler together with its Retrofit
                        // instance and Call.
                        DnsErrorHandler.handleNetworkError(throwable, retrofit, call);
                    }
                })
                .logEnabled(true)
                .logger(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        LogUtils.debug("okhttp", message);
                    }
                })
                .logLevel(HttpLoggingInterceptor.Level.BODY)
                .build();

        // build okhttp client with interceptor
        OkHttpClient client = buildClient();

        //update retrofit instance's client.
        retrofitBuilder = retrofitBuilder.newBuilder().client(client).build();

        // OkHttpManager receives the client of the rebuilt Retrofit setup, which carries the
        // routing interceptor, so both layers share one configured client.
        OkHttpManager
                .getInstance()
                .setClient(retrofitBuilder.getOkHttpClient());
    }

    private OkHttpClient buildClient() {
        // Reads retrofitBuilder, so it must run after the first build() in init(); newBuilder()
        // keeps that client's settings and adds the interceptor on top.
        OkHttpClient.Builder builder = retrofitBuilder.getOkHttpClient().newBuilder();
        // add interceptor
        builder.addInterceptor(new RequestRouteInterceptor());

        return builder.build();
    }


    /**
     * Synchronized, unlike the other lazy getters, so concurrent first calls create only one
     * SettingsCache.
     */
    public synchronized SettingsCache getApiService() {
        if (apiService == null) {
            apiService = new SettingsCache();
        }
        return apiService;
    }

    public ApiClient getRequestService() {
        // Needs init() to have run, since retrofitBuilder is null before then. The client is
        // cached on first call, so a later init() does not replace it.
        if (requestService == null) {
            requestService = retrofitBuilder.getApiClient();
        }
        return requestService;
    }

    public PreferenceStore getCacheHelper() {
        if (cacheHelper == null) {
            cacheHelper = new SharedPreferencesStore(AppApplication.getAppContext());
        }
        return cacheHelper;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public ShareHandler getThirdPartyService() {
        if (null == thirdPartyService) {
            thirdPartyService = new ThirdPartyShareImpl(AppApplication.getAppContext());
        }
        return thirdPartyService;
    }
}
