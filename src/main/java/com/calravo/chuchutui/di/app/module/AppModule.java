/*
 * Provides app-wide objects: the application as Context, plus the preference store, network
 * service and third-party service, which all come from the AppServices singleton. It also wraps
 * the network service in an ApiClient.
 */
package com.calravo.chuchutui.di.app.module;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.network.service.NetworkService;
import com.priletor.imgroupchat.thirdparty.ThirdPartyService;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.AppServices;

public class AppModule {
    Context provideContext(AppApplication application) {
        return application;
    }

    /**
     * The context argument is unused; the store always comes from AppServices.
     */
    PreferenceStore provideCoreInitializer(Context context) {
        return AppServices.getInstance().getPreferenceStore();
    }

    NetworkService provideNetworkService(){
        return AppServices.getInstance().getNetworkService();
    }

    /**
     * The same client as the network service, for the screens that take it as
     * network.api.ApiClient.
     */
    com.priletor.core.network.api.ApiClient provideApiClient(NetworkService networkService) {
        // A new ApiClient is built around the given service on every call; none is kept here.
        return new com.priletor.core.network.api.ApiClient(networkService);
    }

    ThirdPartyService provideThirdPartyService(){
        return AppServices.getInstance().getThirdPartyService();
    }

}
