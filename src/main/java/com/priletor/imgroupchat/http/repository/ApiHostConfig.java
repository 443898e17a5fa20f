/*
 * Holds the fixed base URLs of the user-sign and relation calls, which point at the same host. The
 * debug switch is forwarded to ServerConfig.isDebugMode on every call.
 */
package com.priletor.imgroupchat.http.repository;

/** Base URLs of the group chat's IM account calls, and the build's debug switch. */
public class ApiHostConfig {
    /** usersign/get. */
    public static final String LOGIN_BASE_URL = "https://groupchat-api.example/";
    /** imUser/samegm/get. */
    public static final String RELATION_BASE_URL = "https://groupchat-api.example/";

    public static boolean isDebug() {
        return ServerConfig.isDebugMode();
    }
}
