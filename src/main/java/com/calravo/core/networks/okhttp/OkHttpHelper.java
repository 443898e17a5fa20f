/*
 * Returns the http.agent system property as a header-safe User-Agent, with a fixed fallback when
 * it is unset or empty.
 */
package com.calravo.core.networks.okhttp;

public class OkHttpHelper {

    /**
     * 系统的 User-Agent(http.agent), 去掉HTTP头中不允许的字符
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.length() == 0) {
            return "okhttp/3.10.0";
        }
        StringBuilder sb = new StringBuilder(agent.length());
        for (int i = 0; i < agent.length(); i++) {
            char c = agent.charAt(i);
            // Only tab and printable ASCII 0x20 to 0x7E are kept; any other char, e.g. é, becomes
            // ?.
            sb.append(c == '\t' || (c > '\u001f' && c < '\u007f') ? c : '?');
        }
        return sb.toString();
    }
}
