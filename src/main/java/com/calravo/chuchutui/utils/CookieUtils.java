/*
 * Writes the same fixed set of client-identification cookies, plus the access token, into the
 * cookie store for each of four portal domains. syncCookiesForAllDomains calls setCookiesForDomain
 * once per domain, and the version cookie comes from DeviceUtils.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.CookieHelper;
import com.calravo.core.utils.strings.StringUtils;

public class CookieUtils {

    public static void syncCookiesForAllDomains(Context context, String accessToken) {
        // 同步cookie
        setCookiesForDomain(context, ".guide-portal.example", accessToken);
        setCookiesForDomain(context, ".store-portal.example", accessToken);
        setCookiesForDomain(context, ".partner-portal.example", accessToken);
        setCookiesForDomain(context, ".shop-portal.example", accessToken);
    }

    /**
     * @param host        domain
     */
    public static void setCookiesForDomain(Context context, String host, String accessToken) {
        CookieHelper.setCookie(context, host, "client_type = android");
        CookieHelper.setCookie(context, host, "version = " + DeviceUtils.getVersionNameAndCode(context));
        CookieHelper.setCookie(context, host, "package = " + context.getPackageName());
        CookieHelper.setCookie(context, host, "app_partner_name = sampleshop");
        CookieHelper.setCookie(context, host, "app_partner_id = 18");
        // With an empty token, only the five identification cookies are set and an error is
        // logged.
        if (!StringUtils.isEmpty(accessToken)) {
            // The exact host string decides the token cookie's name, so passing this domain
            // without its leading dot selects the other name.
            if (host.equals(".store-portal.example")) {// 该域名的token使用不同的cookie键名
                CookieHelper.setCookie(context, host, "access_token = " + accessToken);
            } else {
                CookieHelper.setCookie(context, host, "m_cck_access_token = " + accessToken);
            }
        } else {
            LogUtils.error("token", "token is null");
        }
    }
}
