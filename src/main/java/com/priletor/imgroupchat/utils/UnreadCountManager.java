/*
 * Reports whether the IM SDK currently has a logged-in user, through a process-wide singleton.
 */
package com.priletor.imgroupchat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;

/** IM session state for the screens that need a logged-in IM user. */
public class UnreadCountManager {
    private static final UnreadCountManager INSTANCE = new UnreadCountManager();

    public static UnreadCountManager getInstance() {
        return INSTANCE;
    }

    /** True while the IM SDK has a logged-in user. */
    public boolean isLoggedIn(Context context) {
        // The SDK is asked on every call and nothing is cached. A null or empty login user counts
        // as logged out.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }
}
