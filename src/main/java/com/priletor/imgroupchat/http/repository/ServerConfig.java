/*
 * Holds the server addresses the HTTP layer reads, with one switch between a production set and a
 * development set. setDebugMode rewrites every mutable address at once and records the flag that
 * isDebugMode returns. The fields are plain statics, so a caller such as VideoDownloader, which
 * reads baseUrl, gets whichever set is active at the moment of the read.
 */
package com.priletor.imgroupchat.http.repository;

/**
 * Http服务地址配置
 */
public class ServerConfig {

    public static String baseUrl = "https://groupchat-api.example/";
    /** The group chat service (IMApiService's relative paths), as models name it. */
    public static final String IM_SERVICE = "https://groupchat-api.example/";
    public static String arkApiUrl = "https://main-api.example";
    public static String shareApiUrl = "https://share-api.example";
    public static String apiUrl = "https://main-api.example";
    public static String extendApiUrl = "https://main-api.example";
    public static String inviteApiUrl = "https://main-api.example";

    /**
     * Starts false to match the production addresses the fields are initialised with.
     */
    private static boolean debugMode = false;


    /**
     * 是否开发模式，开发模式下使用开发服务地址
     *
     * @param debugMode false为正式服务器，true为开发服务器
     */
    public static void setDebugMode(boolean debugMode) {
        ServerConfig.debugMode = debugMode;
        // IM_SERVICE is final and keeps its address in both modes; only the mutable fields follow
        // the switch.
        if(debugMode){
            baseUrl = "http://10.30.6.124:11260/";
            arkApiUrl = "http://dev-one.test-api.example:9998";
            shareApiUrl = "http://master.test-api.example:9998";
            apiUrl = "http://master.test-api.example:9998";
            extendApiUrl = "http://dev-fix.test-api.example:9998";
            inviteApiUrl = "http://dev-invite.test-api.example:9998";
        } else {
            baseUrl = "https://groupchat-api.example/";
            arkApiUrl = "https://main-api.example";
            shareApiUrl = "https://share-api.example";
            apiUrl = "https://main-api.example";
            extendApiUrl = "https://main-api.example";
            inviteApiUrl = "https://main-api.example";
        }
    }

    /**
     * 是否开发模式
     *
     * @return true为开发模式，false为正式服务器
     */
    public static boolean isDebugMode() {
        return debugMode;
    }
}
