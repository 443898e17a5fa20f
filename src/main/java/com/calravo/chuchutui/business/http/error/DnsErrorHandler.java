/*
 * Receives failures from the app's Retrofit clients and logs them. The log line names the request
 * URL, taken from the failed call, or else the client's base URL, or else an empty string.
 * isDnsError walks the cause chain, so a wrapped UnknownHostException still counts as a
 * name-resolution failure, and only the host is printed for it. Other failures are logged with the
 * full throwable.
 */
package com.calravo.chuchutui.business.http.error;

import com.calravo.core.utils.log.LogUtils;

import java.net.UnknownHostException;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Error hook of the app's HTTP clients: a host that cannot be resolved is reported with the host
 * and the request, other network errors with their request.
 */
public class DnsErrorHandler {

    private static final String TAG = "DnsErrorHandler";

    /**
     * A null throwable returns without logging. Both call and retrofit may be null.
     */
    public static void handleNetworkError(Throwable throwable, Retrofit retrofit, Call call) {
        if (throwable == null) {
            return;
        }
        // Worked case: with no call but a Retrofit client, the base URL is used. With neither, the
        // request text is empty and the DNS branch prints an empty host.
        String request = call != null && call.request() != null ? call.request().url().toString()
                : (retrofit != null ? retrofit.baseUrl().toString() : "");
        if (isDnsError(throwable)) {
            // HttpUrl.parse returns null for text that is not an absolute http or https URL. The
            // raw request text is then printed instead of a host.
            HttpUrl url = HttpUrl.parse(request);
            LogUtils.error(TAG, "host not resolved: " + (url != null ? url.host() : request) + " (" + throwable.getMessage() + ")");
        } else {
            LogUtils.error(TAG, "request failed: " + request + " (" + throwable + ")");
        }
    }

    /**
     * Visible in the package so it can be used without a logging call. It is true as soon as any
     * throwable in the chain, starting with the one passed in, is an UnknownHostException.
     */
    static boolean isDnsError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) {
                return true;
            }
            // A throwable whose cause is itself would keep the loop on one object forever, so the
            // walk stops there. Longer cycles are not detected.
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
