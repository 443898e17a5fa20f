/*
 * Checks the H5 version during the splash screen and clears the web cache when the version
 * changes. fetchH5Version builds a dedicated client with short timeouts and requests the version
 * once. It compares the result with the value stored in prefs, then reports success and the finish
 * time to the callback, which SplashPresenter uses to time the jump.
 */
package com.calravo.chuchutui.splash;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.network.client.handler.NetworkErrorHandler;
import com.calravo.chuchutui.business.http.error.DnsErrorHandler;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.cache.CacheCleaner;
import com.calravo.chuchutui.domain.ClearCacheData;
import com.calravo.core.utils.log.LogUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;

public class H5VersionModel extends RequestPresenter<SplashContract.H5VersionCallback, BlankResponse> {

    /**
     * Filled by H5VersionModel_MembersInjector from the same provider that supplies the data
     * cache.
     */
    PreferenceStore prefs;

    public H5VersionModel() {
    }

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public void fetchH5Version() {

        // The network check is off, request errors are passed to the DNS error handler, and full
        // request and response bodies are logged under the "okhttp" tag.
        ApiClient mOkHttpClient = new ApiClient.Builder()
                .context(mContext)
                .setCheckNetwork(false)
                .setErrorHandler(new NetworkErrorHandler() {
                    @Override
                    public void handleError(Throwable throwable, Retrofit retrofit, Call call) {
                        DnsErrorHandler.handleNetworkError(throwable, retrofit, call);
                    }
                })
                .setLogEnabled(true)
                .setLogger(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        LogUtils.debug("okhttp", message);
                    }
                })
                .setLogLevel(HttpLoggingInterceptor.Level.BODY)
                .build();
        // Derived from the built client with 2-second connect, read and write timeouts, so a slow
        // server holds the splash only briefly before the error path reports false.
        OkHttpClient okHttpClient = mOkHttpClient.getOkHttpClient().newBuilder().connectTimeout(2, TimeUnit.SECONDS).readTimeout(2, TimeUnit.SECONDS).writeTimeout(2, TimeUnit.SECONDS).build();
        toSubscribe(
                mOkHttpClient.getRetrofitBuilder()
                        .client(okHttpClient)
                        .setCacheEnabled(false)
                        .build().getServiceFactory()
                        .create("https://h5.example/app/", IApiService.class)
                        .getH5Version()
                ,
                new Consumer<ClearCacheData>() {
                    @Override
                    public void accept(ClearCacheData clearCacheData) throws Exception {
                        // The stored default is 0, so on first run any non-zero version clears the
                        // web cache. Example: stored 3, server 4: the cache is cleared, 4 is
                        // stored and the result is true.
                        int version = clearCacheData.getVersion();
                        if (version != prefs.getInt("key_h5_version", 0)) {
                            CacheCleaner.clearWebCache(mContext);
                        }
                        prefs.putInt("key_h5_version", version);
                        ((SplashContract.H5VersionCallback) mModelCallback).onH5Result(true,System.currentTimeMillis());
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure still calls onH5Result, so SplashPresenter marks the H5 check
                        // as done.
                        LogUtils.error(throwable.toString());
                        ((SplashContract.H5VersionCallback) mModelCallback).onH5Result(false,System.currentTimeMillis());
                    }
                }
        );
    }
}
