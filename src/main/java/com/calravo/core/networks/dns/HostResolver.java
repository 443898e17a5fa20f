package com.calravo.core.networks.dns;

/**
 * 可设置DNS服务器的主机解析器, 可作为OkHttp的Dns使用
 */
public interface HostResolver extends DnsResolver {
}
