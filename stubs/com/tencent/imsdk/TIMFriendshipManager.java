package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMFriendshipManager: user profiles from the in-process service. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Profiles of the known users among the identifiers, in the order asked. */
    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        IMStandIn im = IMStandIn.get();
        if (!im.isLoggedIn()) {
            im.postError(callBack, IMStandIn.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMUserProfile> list = new ArrayList<>();
        synchronized (im) {
            for (String id : users) {
                TIMUserProfile p = im.users.get(id);
                if (p != null) {
                    list.add(p);
                }
            }
        }
        im.postValue(callBack, list);
    }
}
