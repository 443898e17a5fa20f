// Stand-in for NetEase LDNetDiagnoService (com.netease.LDNetDiagnoService, not served: its trace and connect
// parts are JNI). A small working replacement, called members only: on a background thread it writes the
// app and device header, the network state, a real DNS lookup of the domain and five real TCP connects to
// each address it resolves (port 80, as the library does), then hands the log over on the main thread.
// The JNI traceroute has no JVM equivalent and is reported as not run.
package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class LDNetDiagnoService {

    private static final int PORT = 80;
    private static final int CONNECT_TIMES = 5;
    private static final int CONNECT_TIMEOUT_MS = 6000;

    private final Context context;
    private final String appCode;
    private final String appName;
    private final String appVersion;
    private final String uid;
    private final String deviceId;
    private final String domain;
    private final String carrierName;
    private final String isoCountryCode;
    private final String mobileCountryCode;
    private final String mobileNetCode;
    private final LDNetDiagnoListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder log = new StringBuilder();
    private boolean useJniTrace;
    private boolean useJniConn;

    public LDNetDiagnoService(Context context, String theAppCode, String theAppName, String theAppVersion,
                              String theUID, String theDeviceID, String theDormain, String theCarrierName,
                              String theISOCountryCode, String theMobilCountryCode, String theMobilNetCode,
                              LDNetDiagnoListener theListener) {
        this.context = context;
        this.appCode = theAppCode;
        this.appName = theAppName;
        this.appVersion = theAppVersion;
        this.uid = theUID;
        this.deviceId = theDeviceID;
        this.domain = theDormain == null ? "" : theDormain.trim();
        this.carrierName = theCarrierName;
        this.isoCountryCode = theISOCountryCode;
        this.mobileCountryCode = theMobilCountryCode;
        this.mobileNetCode = theMobilNetCode;
        this.listener = theListener;
    }

    /**
     * This flag and the next are stored but never read: the connects always use plain sockets and
     * no traceroute runs. The library switches between its JNI and Java paths on them.
     */
    public void setIfUseJNICTrace(boolean use) {
        useJniTrace = use;
    }

    public void setIfUseJNICConn(boolean use) {
        useJniConn = use;
    }

    /** Runs the diagnosis on a background thread. */
    public void execute() {
        new Thread("LDNetDiagnoService") {
            @Override
            public void run() {
                diagnose();
                final String result = log.toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnNetDiagnoFinished(result);
                        }
                    }
                });
            }
        }.start();
    }

    private void diagnose() {
        record("开始诊断...\n");
        record("应用code:\t" + appCode + "\n");
        record("应用名称:\t" + appName + "\n");
        record("应用版本:\t" + appVersion + "\n");
        record("用户id:\t" + uid + "\n");
        record("机器类型:\t" + Build.MANUFACTURER + ":" + Build.BRAND + ":" + Build.MODEL + "\n");
        record("系统版本:\t" + Build.VERSION.RELEASE + "\n");
        record("机器ID:\t" + deviceId + "\n");
        record("运营商:\t" + carrierName + "\n");
        record("ISOCountryCode:\t" + isoCountryCode + "\n");
        record("MobileCountryCode:\t" + mobileCountryCode + "\n");
        record("MobileNetworkCode:\t" + mobileNetCode + "\n");
        record("\n诊断域名 " + domain + "...\n");

        NetworkInfo network = activeNetwork();
        boolean connected = network != null && network.isConnected();
        record("当前是否联网:\t" + (connected ? "已联网" : "未联网") + "\n");
        if (network != null) {
            record("当前联网类型:\t" + network.getTypeName() + "\n");
        }
        if (!connected) {
            record("\n当前主机未联网,请检查网络！\n");
            return;
        }

        record("远端域名:\t" + domain + "\n");
        InetAddress[] addresses;
        long start = System.currentTimeMillis();
        try {
            addresses = InetAddress.getAllByName(domain);
        } catch (UnknownHostException e) {
            record("DNS解析结果:\t解析失败 (" + (System.currentTimeMillis() - start) + "ms)\n");
            return;
        }
        StringBuilder ips = new StringBuilder();
        for (InetAddress address : addresses) {
            ips.append(address.getHostAddress()).append(",");
        }
        ips.setLength(ips.length() - 1);
        record("DNS解析结果:\t" + ips + " (" + (System.currentTimeMillis() - start) + "ms)\n");

        // No ping step runs here, whereas the library also pings the domain and local addresses as
        // part of its diagnosis.
        record("\n开始TCP连接测试...\n");
        for (InetAddress address : addresses) {
            connectTest(address);
        }
        record("\n开始traceroute...\n");
        record("traceroute 需要 JNI，未执行\n");
    }

    private void connectTest(InetAddress address) {
        record("connect to host " + address.getHostAddress() + ":" + PORT + "...\n");
        StringBuilder times = new StringBuilder();
        int connected = 0;
        long total = 0;
        for (int i = 1; i <= CONNECT_TIMES; i++) {
            long start = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address, PORT), CONNECT_TIMEOUT_MS);
                long time = System.currentTimeMillis() - start;
                total += time;
                connected++;
                times.append(i).append("'s time=").append(time).append("ms, ");
            } catch (IOException e) {
                times.append(i).append("'s time=failed, ");
            } finally {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        times.setLength(times.length() - 2);
        record(times + "\n");
        if (connected > 0) {
            record("average=" + (total / connected) + "ms\n");
        } else {
            record("connect failed\n");
        }
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private void record(final String text) {
        log.append(text);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.OnNetDiagnoUpdated(text);
                }
            }
        });
    }
}
