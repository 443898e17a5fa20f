/*
 * Asks ServerConfig for its debug mode on every call; nothing is cached here.
 */
package com.priletor.imgroupchat.http.repository;

/** Whether the group chat talks to the development servers. */
public class ApiEnvironment {
    public static boolean isDebug() {
        return ServerConfig.isDebugMode();
    }
}
