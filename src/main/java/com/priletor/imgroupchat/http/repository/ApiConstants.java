/*
 * Forwards ServerConfig.IM_SERVICE so models need to refer only to this constant.
 */
package com.priletor.imgroupchat.http.repository;

/** The group chat's service, as models name it. */
public class ApiConstants {
    public static final String SERVICE_NAME = ServerConfig.IM_SERVICE;
}
