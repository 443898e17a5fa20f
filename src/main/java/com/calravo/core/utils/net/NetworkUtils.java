/*
 * Reports connectivity from ConnectivityManager's active network, sorts it into the string
 * constants below, finds a local IPv4 address by walking network interfaces, and asks a remote
 * service for public address details. Every lookup copes with a null context, a missing service or
 * no active network by answering not connected, NETWORK_NONE or empty strings. Each connectivity
 * method reads the active network afresh, so two calls can see different states.
 */
package com.calravo.core.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.priletor.core.network.okhttp.client.OkHttpManager;

import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * Values returned by getNetworkType, for callers to compare against.
     */
    public static final String NETWORK_NONE = "none";
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_2G = "2g";
    public static final String NETWORK_3G = "3g";
    public static final String NETWORK_4G = "4g";
    public static final String NETWORK_UNKNOWN = "unknown";

    /**
     * IP信息查询服务
     */
    private static final String IP_INFO_URL = "https://ip-info.example/json";

    /**
     * Shared null guard: a null context or a missing ConnectivityManager gives null, which every
     * caller treats as no network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network exists, for example in
        // airplane mode.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * 已连接或正在连接
     */
    public static boolean isConnecting(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Unlike isConnected, this is also true while a connection is still being set up.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Checks only the type, not the state, so a Wi-Fi network that is still connecting also
        // counts.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * none / wifi / 2g / 3g / 4g / unknown
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not yet connected counts as none, unlike in isWifi and
        // isMobile.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Connected types other than Wi-Fi and mobile, such as Ethernet, report unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_UNKNOWN;
        }
        // Mobile subtypes map to generations by TelephonyManager constant. Any subtype not listed,
        // including newer radio types, reports unknown.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_UNKNOWN;
        }
    }

    /**
     * 本机第一个非回环IPv4地址, 没有时返回空串
     */
    public static String getLocalIp(Context context) {
        try {
            // Interfaces and addresses are read in enumeration order, and IPv6 and loopback
            // addresses are skipped. When several interfaces hold IPv4 addresses, which one is
            // returned depends on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when nothing matches and after any exception in the walk, such as
        // getNetworkInterfaces returning null or throwing SocketException.
        return "";
    }

    /**
     * 公网信息: [公网IP, 地理信息, 运营商], 由IP信息查询服务按请求方地址给出, 查询不到时为空串
     * 经app的OkHttpClient同步请求, 须在子线程调用
     */
    public static String[] getPublicNetworkInfo() {
        // A blocking GET through the app's shared client, so the calling thread waits for the full
        // response.
        Request request = new Request.Builder().url(IP_INFO_URL).build();
        // try-with-resources closes the response even when parsing fails, which releases its
        // connection back to the client.
        try (Response response = OkHttpManager.getInstance().getClient().newCall(request).execute()) {
            // A missing body or a reply that is not JSON throws and falls through to the empty
            // result.
            JSONObject info = new JSONObject(response.body().string());
            // optString gives an empty string for any absent field, so a partial reply still
            // yields three elements.
            return new String[]{info.optString("ip"), info.optString("location"), info.optString("isp")};
        } catch (Exception ignored) {
        }
        // The fallback keeps the result at three elements, so callers can read indexes 0 to 2
        // without checking the length.
        return new String[]{"", "", ""};
    }
}
