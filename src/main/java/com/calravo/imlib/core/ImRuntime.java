/*
 * Keeps process-wide runtime state for the messaging library in one lazily created instance. init
 * has to run first: it stores the context, builds the HTTP client, and creates a main Handler plus
 * a worker Handler on a new rpc_service_worker thread. Until then, the context, client and handler
 * getters return null. Session and shop ids, the remote query callback, the encryptor and the DNS
 * list are set and read through plain accessors.
 */
package com.calravo.imlib.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;

import com.calravo.core.utils.crypto.Encryptor;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.IReceiveMessageCallBack;
import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.http.HttpRequester;
import com.calravo.imlib.core.http.NetHttpClient;

import java.util.Arrays;
import java.util.List;

public class ImRuntime {

    private ImRuntime() {
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily, and class initialization makes that thread-safe.
     */
    private static class Holder {
        public static final ImRuntime INSTANCE = new ImRuntime();
    }

    public static ImRuntime getInstance() {
        return Holder.INSTANCE;
    }

    public void setSpKeyInfo(AppSPKeyInfo spKeyInfo) {
        this.spKeyInfo = spKeyInfo;
    }

    private Context context;
    private HttpRequester httpClient;
    private Encryptor encryptor;
    private Handler mainHandler;
    private Handler workerHandler;
    private String sessionId = "";
    private String shopId;
    private IReceiveMessageCallBack receiveCallback;
    private AppSPKeyInfo spKeyInfo;
    private String channel;
    private String packageName;

    /**
     * Starts with one server, so hasDnsServers is false only after this is replaced by null or an
     * empty list.
     */
    private List<String> dnsServers = Arrays.asList("119.29.29.29");

    public void init(Context context) {
        this.context = context;
        this.httpClient = new NetHttpClient().init(context);

        HandlerThread handlerThread = new HandlerThread("rpc_service_worker");
        handlerThread.start();
        // A Handler built without a looper binds to the calling thread's Looper, so init has to be
        // called on a thread that has one.
        this.mainHandler = new Handler();
        this.workerHandler = new Handler(handlerThread.getLooper());
        packageName = context.getPackageName();
    }

    public Context getContext() {
        return context;
    }

    public HttpRequester getHttpClient() {
        return httpClient;
    }

    public Handler getWorkerHandler() {
        return workerHandler;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Encryptor getEncryptor() {
        // Built on first use with a fixed key and then reused; after resetEncryptor, the next call
        // builds a new one.
        if (encryptor == null) {
            encryptor = new Encryptor();
            encryptor.setKey("ENCRYPTION_KEY_PLACEHOLDER");
        }
        return encryptor;
    }

    public void resetEncryptor() {
        encryptor = null;
    }

    public void setReceiveCallback(IReceiveMessageCallBack callback) {
        receiveCallback = callback;
    }

    /**
     * Returns an empty string when no callback is registered or the remote call throws
     * RemoteException.
     */
    public String invokeRemote(String key, String value) {
        String result = "";
        if (receiveCallback != null) {
            try {
                result = receiveCallback.queryValue(key, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public AppSPKeyInfo getSpKeyInfo() {
        return spKeyInfo;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric ids, so those give 0:
     * "1024" gives 1024, while "1024#888" gives 0.
     */
    public int parseShopId() {
        int shopId = 0;
        try {
            shopId = Integer.parseInt(this.shopId);
        } catch (NumberFormatException e) {
            LogUtils.debug("IM_CHAT", "parse shop id to integer...");
        }

        return shopId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            return "com.calravo.purchase";
        } else {
            return packageName;
        }
    }

    public boolean hasDnsServers() {
        return dnsServers != null && dnsServers.size() > 0;
    }

    public List<String> getDnsServers() {
        return this.dnsServers;
    }

    public void setDnsServers(List<String> dnsServers) {
        this.dnsServers = dnsServers;
    }

    /**
     * Keeps the part before '#' only when the id splits into exactly two pieces: "123#888" gives
     * "123", while "1#2#3" and "123#" (split drops the trailing empty piece) come back unchanged.
     */
    public final static String stripShopSuffix(String originShopId) {

        String shopId = originShopId;
        if (!TextUtils.isEmpty(originShopId) && originShopId.contains("#")) {
            String[] shopIds = originShopId.split("#");
            if (shopIds.length == 2) {
                shopId = shopIds[0];
            }
        }
        return shopId;
    }

    /**
     * True only for ids ending in "#888"; "888" alone is false because it has no '#'.
     */
    public static boolean isTestShop(String shopId) {
        if (TextUtils.isEmpty(shopId) || !shopId.contains("#")) {
            return false;
        }

        return shopId.endsWith("#888");
    }
}
