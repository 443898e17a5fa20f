package com.priletor.imgroupchat.http.repository;

/** Hosts of the product-share calls (their paths in IMApiService start at the host root). */
public class ApiHosts {
    /** /share/friend/get and /share/friend/ms. */
    public static final String product = "https://share-api.example";
    /** /game/img/get. */
    public static final String gameProduct = "https://main-api.example";
    /** /app/img/get. */
    public static final String inviteDownload = "https://main-api.example";
    /** /business/invite/get. */
    public static final String inviteJoin = "https://main-api.example";
}
