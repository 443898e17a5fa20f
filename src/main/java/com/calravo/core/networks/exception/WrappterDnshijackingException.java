/*
 * Lets a HappyDNS hijack be thrown where an UnknownHostException is expected. The original stays
 * as the cause so ExceptionChecker can still find it, and a null argument gives the message dns
 * hijacked.
 */
package com.calravo.core.networks.exception;

import com.qiniu.android.dns.local.DnshijackingException;

import java.net.UnknownHostException;

/**
 * 把HappyDNS检测到的DNS劫持包装成OkHttp的Dns约定的UnknownHostException
 */
public class WrappterDnshijackingException extends UnknownHostException {

    public WrappterDnshijackingException(DnshijackingException e) {
        super(e != null ? e.getMessage() : "dns hijacked");
        initCause(e);
    }
}
