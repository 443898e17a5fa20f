package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMUserStatusListener: the logged-in user's status changes. */
public interface TIMUserStatusListener {
    /** The same user logged in on another device; this one is offline. */
    void onForceOffline();

    /** The user sign expired; the user has to sign in again. */
    void onUserSigExpired();
}
