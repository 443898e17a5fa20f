package com.calravo.core.networks.dns;

import okhttp3.Dns;

/**
 * DNS解析接口
 * 
 */
public interface DnsResolver extends Dns {

}
