/*
 * Another name for ServerConfig.IM_SERVICE, used by the file models.
 */
package com.priletor.imgroupchat.http.repository;

/** The group chat's service, as the file models name it. */
public class ImServices {
    public static final String IM_SERVICE = ServerConfig.IM_SERVICE;
}
