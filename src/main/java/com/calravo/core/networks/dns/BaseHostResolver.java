/*
 * Time-limited HappyDNS resolver base. getQiniuDns resets the inherited resolver once cacheTtl
 * seconds of elapsedRealtime have passed since the last build, and refresh forces the next call to
 * rebuild.
 */
package com.calravo.core.networks.dns;

import android.content.Context;
import android.os.SystemClock;

import com.qiniu.android.dns.DnsManager;

/**
 * 基于HappyDNS的主机解析器基类, 子类实现lookup, 按需使用 {@link #getQiniuDns()} 或系统DNS({@code SYSTEM})。
 * HappyDNS的解析器(连同其解析缓存)最多保留 cacheTtl 秒, 之后重建。
 */
public abstract class BaseHostResolver extends CustomDnsResolver implements HostResolver {

    private static final int DEFAULT_CACHE_TTL = 600;

    private int cacheTtl = DEFAULT_CACHE_TTL;

    private long builtAt = -1;

    public BaseHostResolver(Context context) {
        super(context);
    }

    /**
     * 设置解析结果缓存的秒数, 0 表示每次都重建解析器
     */
    public void setCacheTtl(int seconds) {
        this.cacheTtl = seconds;
    }

    /**
     * 重建解析器, 使新设置的DNS服务器生效
     */
    public void refresh() {
        reset();
        builtAt = -1;
    }

    public DnsManager getQiniuDns() {
        long now = SystemClock.elapsedRealtime();
        // builtAt below 0 means not built yet. With cacheTtl 600 a rebuild happens once 600000 ms
        // have passed, and cacheTtl 0 rebuilds on every call.
        if (builtAt < 0 || now - builtAt >= cacheTtl * 1000L) {
            reset();
            builtAt = now;
        }
        return getDnsManager();
    }
}
