/*
 * OkHttp interceptor that rewrites each request's URL in two stages before sending it on. First,
 * the host is looked up in the domain map the API service holds. A non-empty entry replaces
 * scheme, host and port, while the path and query stay unchanged. Second, if the system property
 * names a parseable origin, the possibly mapped request is sent to that origin instead, and the
 * host it was aimed at goes into the forwarding header. Everything is read again on every request,
 * so changes to the map or the property apply to the next call.
 */
package com.calravo.chuchutui.business.http.interceptor;

import android.text.TextUtils;

import com.calravo.chuchutui.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Routes each request by host. The domain config (SettingsCache.getMsDomainConfig(): host to
 * replacement host, from the server or the bundled default) moves a host to another one. The run
 * setting "app.route.hosts" (an origin such as http://127.0.0.1:18080) sends every request to that
 * origin instead, path and query kept, with the host asked for in the X-Forwarded-Host header.
 */
public class RequestRouteInterceptor implements Interceptor {

    public static final String ROUTE_SETTING = "app.route.hosts";
    public static final String FORWARDED_HOST = "X-Forwarded-Host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();

        // Either the map or the entry may be absent; both cases leave the host untouched.
        Map<String, String> domains = HttpManager.getInstance().getApiService().getMsDomainConfig();
        String mapped = domains == null ? null : domains.get(url.host());
        if (!TextUtils.isEmpty(mapped)) {
            // An entry without a scheme, such as "host:8080", gets the request's own scheme in
            // front before parsing. Without a port, HttpUrl falls back to the scheme's default,
            // such as 443 for https. An entry that still does not parse is skipped.
            HttpUrl target = HttpUrl.parse(mapped.contains("://") ? mapped : url.scheme() + "://" + mapped);
            if (target != null) {
                url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            }
        }

        // Read per request, so setting or clearing the property takes effect on the next call
        // without rebuilding the client.
        String origin = System.getProperty(ROUTE_SETTING);
        HttpUrl routeTo = TextUtils.isEmpty(origin) ? null : HttpUrl.parse(origin);
        Request.Builder builder = request.newBuilder();
        // The rewrite is skipped when the URL already points at the origin's host and port.
        // Example: with the origin on port 18080 and a request already aimed at that host and
        // port, no header is added and the URL stays as it is.
        if (routeTo != null && !(routeTo.host().equals(url.host()) && routeTo.port() == url.port())) {
            // The header carries the host after the domain mapping, not the host the caller first
            // asked for.
            builder.header(FORWARDED_HOST, url.host());
            url = url.newBuilder().scheme(routeTo.scheme()).host(routeTo.host()).port(routeTo.port()).build();
        }
        // The original request's headers and body are kept; only the URL, and the header above
        // when routing applies, differ.
        return chain.proceed(builder.url(url).build());
    }
}
