/*
 * Run once at start-up, after HttpManager exists. First it calls the domain-config getter so the
 * routing table is loaded before any request. Then it asks AppServices for the network service so
 * that service is created over the request client. Calling it before HttpManager is ready would
 * fail on the first line.
 */
package com.calravo.chuchutui.business.http;

import com.calravo.chuchutui.AppServices;
import com.calravo.chuchutui.HttpManager;

/**
 * Finishes the HTTP setup at start, after HttpManager is initialised: the host routing table is
 * loaded (the domain config the server sent last time, or the bundled default) before the first
 * request goes out, and the network service handed to the injected screens is created over the
 * app's request client.
 */
public class HttpInitializer {

    public static void initialize() {
        // Called for its effect; the returned map is dropped.
        HttpManager.getInstance().getApiService().getMsDomainConfig();
        AppServices.getInstance().getNetworkService();
    }
}
