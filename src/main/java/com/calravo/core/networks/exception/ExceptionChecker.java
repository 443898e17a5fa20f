/*
 * Walks an exception's cause chain looking for a DNS hijack, whether raw from HappyDNS or wrapped
 * by WrappterDnshijackingException.
 */
package com.calravo.core.networks.exception;

import com.qiniu.android.dns.local.DnshijackingException;

public class ExceptionChecker {

    /**
     * 异常(或其原因链)中是否有DNS劫持
     */
    public static boolean isDnsHijacked(Exception e) {
        Throwable t = e;
        while (t != null) {
            if (t instanceof WrappterDnshijackingException || t instanceof DnshijackingException) {
                return true;
            }
            // The walk ends when a cause is null or refers to itself.
            t = t.getCause() == t ? null : t.getCause();
        }
        return false;
    }
}
