/*
 * Supplies OkHttp host lookups through the HappyDNS DnsManager. dnsType picks the resolvers. With
 * 0, the configured server IPs are queried directly and wrapped in hijack detection. With 1, the
 * backup IPs are queried as DNSPod HTTP resolvers. Any other value uses the system Android DNS.
 * The manager is built on the first lookup and cached, so setServers and setDnsType take effect
 * only after reset(). A detected hijack is logged, reported through CrashLogger and onHijacked,
 * and rethrown as a wrapper exception. Other I/O errors become UnknownHostException.
 */
package com.calravo.core.networks.dns;

import android.content.Context;

import com.calravo.core.networks.exception.WrappterDnshijackingException;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.local.DnshijackingException;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.HijackingDetectWrapper;
import com.qiniu.android.dns.local.Resolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.calravo.core.utils.crash.CrashLogger;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;

/**
 * 基于HappyDNS的DNS
 * 
 */
public class CustomDnsResolver implements  DnsResolver {

    private String[] serverIps; // local dns服务器ip

    private String[] backupIps; // 备用dns服务器ip

    /**
     * Being an int field, it starts at 0, so the local DNS branch is the default.
     */
    private int dnsType; // dns类型 0:local dns | 1:备用dns | 2:默认

    // 根据dns类型构建解析器
    private IResolver[] buildResolvers() {
        List<IResolver> dnsResolvers = new ArrayList<>();
        if (dnsType == 0) {
            // If no servers were set, a single built-in server address is used and stored back
            // into the field.
            if (serverIps == null) {
                serverIps = new String[] { "114.114.114.114" };
            }
            for (int i = 0; i < serverIps.length; i++) {
                String dns = serverIps[i];
                InetAddress inetAddress = parseAddress(dns);
                // Entries that fail to parse are skipped; if every entry fails, the manager gets
                // an empty resolver array.
                if (inetAddress != null) {
                    dnsResolvers.add(new HijackingDetectWrapper(
                            new Resolver(inetAddress)));
                }
            }
        } else if (dnsType == 1) {
            if (backupIps == null) {
                backupIps = new String[] { "119.29.29.29" };
            }
            for (int i = 0; i < backupIps.length; i++) {
                String dns = backupIps[i];
                dnsResolvers.add(new DnspodFree(dns));
            }
        } else {
            // Reached for any dnsType other than 0 or 1.
            dnsResolvers.add(AndroidDnsServer.defaultResolver());
        }
        return dnsResolvers.toArray(new IResolver[0]);
    }

    /**
     * 设置dns服务器
     *
     * @param servers
     */
    public void setServers(String[] servers) {
        // The array is stored as given and read only when the manager is next built.
        this.serverIps = servers;
    }

    /**
     * 设置Dns的类型 0:local dns | 1:备用dns | 2:默认
     *
     * @param dnsType
     */
    public void setDnsType(int dnsType) {
        this.dnsType = dnsType;
    }

    /**
     * 用于扩展
     * 
     */
    public void onHijacked(String hijacked) {
    }

    /**
     * May be null, in which case the network status defaults to WiFi.
     */
    private Context context;

    public CustomDnsResolver(Context context) {
        this.context = context;
    }

    protected DnsManager getDnsManager() {
        // Built once and reused, so later configuration changes apply only after reset() clears
        // this field.
        if (dnsClient == null) {
            IResolver[] resolvers = buildResolvers();
            NetworkInfo.NetSatus netSatus = NetworkInfo.NetSatus.WIFI;
            if (context != null) {
                boolean isWifi = NetworkUtils.isWifi(context);
                // The network type is sampled only here, when the manager is built, not on every
                // lookup.
                netSatus = isWifi ? NetworkInfo.NetSatus.WIFI : NetworkInfo.NetSatus.MOBILE;
            }
            NetworkInfo info = new NetworkInfo(netSatus, 0);
            dnsClient = new DnsManager(info, resolvers);
        }

        return dnsClient;
    }

    private DnsManager dnsClient;

    // host的解析结果
    private Map<String, List<InetAddress>> resolvedAddresses = new HashMap<String, List<InetAddress>>();

    private Map<String, List<InetAddress>> pendingAddresses = new HashMap<String, List<InetAddress>>();

    /**
     * The next lookup rebuilds the manager from the current servers, type and network status.
     */
    public void reset() {
        this.dnsClient = null;
    }

    /**
     * 解析ip
     * 
     * @param address
     * @return 解析失败时返回null
     */
    private InetAddress parseAddress(String address)
            {
        InetAddress inetAddress = null;
        try {
            // Given an IP literal, InetAddress.getByName parses it without a network lookup.
            inetAddress = InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            LogUtils.error("dns", "\u521b\u5efaInetAddress\u5f02\u5e38:"+e.getMessage());
        }
        return inetAddress;
    }

    /**
     * 解析hostname的地址
     * 
     * @param hostname
     * @return
     * @throws UnknownHostException
     */
    private List<InetAddress> resolveHost(String hostname)
            throws UnknownHostException {
        List<InetAddress> adrs = null;
        try {
            // Arrays.asList wraps the returned array in a fixed-size list, so callers cannot add
            // or remove entries.
            adrs = Arrays.asList(getDnsManager().queryInetAdress(
                    new Domain(hostname)));

            LogUtils.debug("dns", "\u4f7f\u7528happyDns\uff0c\u89e3\u6790\u3010"+hostname+"\u3011\u7684dns, "+adrs.toString());
        } catch (DnshijackingException e) {
            LogUtils.error("dns" , "happyDns\u68c0\u6d4b\u5230\u88ab\u52ab\u6301, \u7531happy dns:" + (e != null? e.getMessage():""));

            CrashLogger.logMessage((e != null? e.getMessage():""));

            // The hook runs before the exception is thrown, so a subclass can react to the
            // hijacked host first.
            onHijacked(hostname);

            throw new WrappterDnshijackingException(e);
        } catch (IOException e) {
            LogUtils.error(
                    "dns",
                    "\u4f7f\u7528happyDns\u89e3\u6790\u5f02\u5e38:"+(e != null? e.getMessage():""));
            // Converted so callers of okhttp3.Dns lookup see the exception type that interface
            // declares.
            throw new UnknownHostException(e != null ? e.getMessage()
                    : "");
        }

        if (adrs != null) {
            // A later successful lookup of the same host replaces the earlier entry.
            resolvedAddresses.put(hostname, adrs);
        }

        return adrs;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return  resolveHost(hostname);
    }
}
