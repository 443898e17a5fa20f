/*
 * Sends form-encoded POST requests through the shared OkHttpManager and, after a DNS-hijack error,
 * moves later host lookups to a qiniu HappyDNS resolver. init must run before request. It derives
 * a client from the holder's client with doubled write and read timeouts, an error-report network
 * interceptor and this class's DnsResolver, then installs it in OkHttpManager for every user of
 * that manager. JsonCallback forwards each result to the HttpCallback and may set dnsHijacked.
 * DnsResolver reads that flag on every lookup, so the two inner classes share it through the outer
 * instance.
 */
package com.calravo.imlib.core.http;

import android.content.Context;

import com.calravo.core.networks.client.OkHttpClientHolder;
import com.calravo.core.networks.dns.BaseHostResolver;
import com.calravo.core.networks.dns.HostResolver;
import com.calravo.core.networks.exception.ErrorConverter;
import com.calravo.core.networks.exception.ExceptionChecker;
import com.calravo.core.networks.exception.WrappterDnshijackingException;
import com.calravo.core.networks.okhttp.OkHttpManager;
import com.calravo.core.networks.okhttp.callback.ResponseCallback;
import com.calravo.core.networks.trace.ErrorReportInterceptor;
import com.calravo.core.networks.trace.NetworkTrace;
import com.calravo.core.utils.crash.CrashLogger;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.calravo.imlib.core.ImRuntime;
import com.qiniu.android.dns.local.DnshijackingException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class NetHttpClient implements HttpRequester {

    private HostResolver dnsResolver;
    /**
     * Set by JsonCallback.onError and read by DnsResolver.lookup; no shown code sets it back to
     * false, so once it is true it stays true for this instance.
     */
    private boolean dnsHijacked;
    private Context context;
    private NetworkTrace networkTrace;

    /**
     * 初始化方法，会重新配置 OkHttp 客户端
     */
    public NetHttpClient init(Context context) {
        this.context = context;
        OkHttpClient client = OkHttpClientHolder.getInstance().getClient();
        dnsResolver = new DnsResolver(context);
        // Timeouts are doubled from the holder's client, so a 10000 ms read timeout becomes 20000
        // ms; all other settings are inherited through newBuilder.
        OkHttpClient newClient = client.newBuilder()
                .writeTimeout(client.writeTimeoutMillis() * 2, TimeUnit.MILLISECONDS)
                .readTimeout(client.readTimeoutMillis() * 2, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new ErrorReportInterceptor())
                .dns(dnsResolver)
                .build();
        // Replaces the client used by every OkHttpManager request, not only those sent from this
        // class.
        OkHttpManager.getInstance().setClient(newClient);
        return this;
    }

    @Override
    public <T> void request(String url, String params, Class<T> clazz, HttpCallback<T> listener) {
        // In the shown code the forceDns argument is always false on this path.
        postForm(url, params, clazz, listener, false);
    }

    private <T> void postForm(String url, String params, Class<T> clazz, HttpCallback<T> listener, boolean forceDns) {
        // params is sent as the raw body, so it must already be a form query string such as the
        // output of ImRequestHelper.encodeParams.
        MediaType type = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        OkHttpManager.post().mediaType(type).url(url).content(params)
                .build()
                .enqueue(new JsonCallback<>(clazz, listener));
    }

    private class JsonCallback<T> extends ResponseCallback<T> {
        private HttpCallback<T> listener;

        public JsonCallback(Class<T> clazz, HttpCallback<T> listener) {
            super(clazz);
            this.listener = listener;
        }

        @Override
        public void onResponse(T response, int id) {
            // With a null listener, the parsed response is dropped.
            if (listener != null) {
                listener.onSuccess(response);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (listener != null) {
                // The caller is notified first. The hijack flag is set only when a listener
                // exists, a context exists and the network is reported available, so errors raised
                // while offline never switch the resolver.
                listener.onError(ErrorConverter.toNetWorkError(e));
                if (ImRuntime.getInstance().getContext() != null
                        && NetworkUtils.isNetworkAvailable(ImRuntime.getInstance().getContext())) {
                    if (ExceptionChecker.isDnsHijacked(e)) {
                        dnsHijacked = true;
                    }
                }
            }
        }
    }

    private class DnsResolver extends BaseHostResolver {

        /**
         * Snapshot of the servers last applied. lookup compares it with the runtime list by
         * equals, so each change in the list is applied only once.
         */
        private List<String> lastDnsServers = new ArrayList<>();

        public DnsResolver(Context context) {
            super(context);
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            LogUtils.debug("IM_CHAT", "lookup[" + hostname + "]dns.");
            // Example: snapshot [] and runtime list [a, b] differ, so refreshDnsServers runs and
            // the snapshot becomes [a, b]. A null runtime list skips the check entirely.
            if (ImRuntime.getInstance().getDnsServers() != null && !lastDnsServers.equals(ImRuntime.getInstance().getDnsServers())) {
                LogUtils.debug("IM_CHAT", "update dns servers.");
                refreshDnsServers();
            }
            List<InetAddress> result;
            // 仅在检测到 DNS 劫持后才改用 HappyDNS 解析
            if (ImRuntime.getInstance().hasDnsServers() && getQiniuDns() != null
                    && dnsHijacked) {
                try {
                    LogUtils.debug("IM_CHAT", "use happy dns parse dns.");
                    // All three conditions must hold: servers configured, a qiniu resolver present
                    // and the hijack flag set. If any fails, the system lookup below is used.
                    result = Arrays.asList(getQiniuDns().queryInetAdress(new com.qiniu.android.dns.Domain(hostname)));
                } catch (DnshijackingException e) {
                    CrashLogger.logMessage(e != null ? e.getMessage() : "");
                    // A hijack is logged and rethrown as WrappterDnshijackingException. Other IO
                    // failures become UnknownHostException, the checked type that
                    // okhttp3.Dns.lookup declares.
                    throw new WrappterDnshijackingException(e);
                } catch (IOException e) {
                    throw new UnknownHostException(e != null ? e.getMessage() : "");
                }
            } else {
                LogUtils.debug("IM_CHAT", "use system dns parse dns.");
                result = SYSTEM.lookup(hostname);
            }
            return result;
        }

        private void refreshDnsServers() {
            // The cache TTL is set to 0 and the snapshot cleared before anything else, even when
            // the new list turns out to be empty.
            setCacheTtl(0);
            lastDnsServers.clear();
            // With an empty runtime list the snapshot stays [] and no servers are set. The next
            // lookup then finds [] equal to [] and does not refresh again.
            if (ImRuntime.getInstance().getDnsServers() != null &&
                    ImRuntime.getInstance().getDnsServers().size() > 0) {
                lastDnsServers.addAll(ImRuntime.getInstance().getDnsServers());
                setServers(ImRuntime.getInstance().getDnsServers().toArray(new String[0]));
                refresh();
                networkTrace = null;
            }
        }
    }
}
