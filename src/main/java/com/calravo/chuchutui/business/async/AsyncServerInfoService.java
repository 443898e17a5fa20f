/*
 * Background worker for loading server configuration, based on IntentService. Intents queue up and
 * are handled one at a time on the service's worker thread. startAction packs an action number
 * into an intent and starts the service. onHandleIntent reads that number back and, for the domain
 * action, fetches the JSON over a client created for the static config host. It then hands the
 * text to the API service, which keeps it for request routing. Any failure is logged, and the
 * previously stored configuration stays in effect.
 */
package com.calravo.chuchutui.business.async;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.core.utils.log.LogUtils;

/**
 * Fetches server-side configuration off the main thread. Action 1 loads the domain config
 * (Public/app/ms_domain.json) that the request routing uses and stores it in SettingsCache.
 */
public class AsyncServerInfoService extends IntentService {

    private static final String TAG = AsyncServerInfoService.class.getSimpleName();
    /**
     * The intent extra key that startAction writes and onHandleIntent reads; both sides must use
     * this same key.
     */
    private static final String EXTRA_ACTION = "action";
    /**
     * The only action handled. Any other number, including the default 0 of a missing extra, is
     * ignored.
     */
    public static final int ACTION_MS_DOMAIN = 1;
    private static final String CONFIG_HOST = "https://static.example/";
    private static final String MS_DOMAIN_FILE = "ms_domain.json";

    public AsyncServerInfoService() {
        super("AsyncServerInfoService");
    }

    /**
     * A null context returns quietly without starting anything. Callers get no result either way,
     * because the work runs later on the service thread.
     */
    public static void startAction(Context context, int action) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AsyncServerInfoService.class);
        intent.putExtra(EXTRA_ACTION, action);
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // Not allowed to start a service from the background: the stored config stays in use.
            LogUtils.error(TAG, "not started: " + e.getMessage());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, which matches no action, so such an intent does nothing.
        if (intent.getIntExtra(EXTRA_ACTION, 0) == ACTION_MS_DOMAIN) {
            loadMsDomainConfig();
        }
    }

    /**
     * Runs on the IntentService worker thread, so blocking on the first emitted value is allowed
     * here. On the main thread it would stall the UI.
     */
    private void loadMsDomainConfig() {
        try {
            // A service is created for the config host rather than taken from the shared API
            // service, and the version name and code are sent along with the file name.
            String json = HttpManager.getInstance().getRequestService()
                    .createService(CONFIG_HOST, IApiService.class)
                    .getMsDomainConfig(MS_DOMAIN_FILE, DeviceUtils.getVersionNameAndCode(getApplicationContext()))
                    .blockingFirst();
            // Only a successful fetch reaches this line, so an error never replaces the stored
            // configuration with partial data.
            HttpManager.getInstance().getApiService().setMsDomainConfig(json);
        } catch (RuntimeException e) {
            LogUtils.error(TAG, "domain config not loaded: " + e.getMessage());
        }
    }
}
