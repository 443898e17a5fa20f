/*
 * Hands out one shared set of app services from a single instance built when the class loads. The
 * preference store is fetched fresh from HttpManager on every call. The network service and the
 * sharing facade are built on first request and then reused, and both getters are synchronized so
 * concurrent first calls create only one object. The sharing facade keeps no state of its own and
 * asks HttpManager for its sharing service on each call.
 */
package com.calravo.chuchutui;

import android.app.Activity;

import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ShareCallback;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.core.network.service.NetworkService;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.thirdparty.ThirdPartyService;

import java.lang.ref.WeakReference;

/**
 * The app-wide services the injection graph hands out (AppModule): the preference store, the
 * network service and the sharing service, all backed by HttpManager's instances. HttpManager must
 * be initialised (AppApplication does it at start) before the network service is asked for.
 */
public class AppServices {

    /**
     * Built when the class is loaded, so getInstance never returns null and needs no lock.
     */
    private static final AppServices INSTANCE = new AppServices();

    /**
     * Null until the first getNetworkService call. It then wraps the request service HttpManager
     * had at that moment, so a later change of that service is not seen here.
     */
    private NetworkService networkService;
    private ThirdPartyService thirdPartyService;

    public static AppServices getInstance() {
        return INSTANCE;
    }

    public PreferenceStore getPreferenceStore() {
        return HttpManager.getInstance().getCacheHelper();
    }

    public synchronized NetworkService getNetworkService() {
        if (networkService == null) {
            networkService = new NetworkService(HttpManager.getInstance().getRequestService());
        }
        return networkService;
    }

    public synchronized ThirdPartyService getThirdPartyService() {
        if (thirdPartyService == null) {
            // Each method looks up HttpManager's service at call time instead of keeping it, so
            // this object can be created before the sharing service exists as long as no share is
            // made before then.
            thirdPartyService = new ThirdPartyService() {
                @Override
                public void share(ShareData data) {
                    HttpManager.getInstance().getThirdPartyService().share(data);
                }

                @Override
                public void shareMiniProgram(ShareData data) {
                    HttpManager.getInstance().getThirdPartyService().shareMiniProgram(data);
                }

                @Override
                public void shareMultiImages(WeakReference<Activity> activityWeakReference, MutiShareData data, ShareCallback callback) {
                    HttpManager.getInstance().getThirdPartyService().shareMultiImages(activityWeakReference, data, callback);
                }
            };
        }
        return thirdPartyService;
    }
}
