package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Stand-in for the Tencent IM SDK 3.x TIMFriendshipManagerExt (sns_ext): friends of the logged-in user. */
public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> callBack) {
        IMStandIn im = IMStandIn.get();
        if (!im.isLoggedIn()) {
            im.postError(callBack, IMStandIn.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMUserProfile> list = new ArrayList<>();
        synchronized (im) {
            for (String id : friendsOf(im, im.getLoginUser())) {
                if (im.users.get(id) != null) {
                    list.add(im.users.get(id));
                }
            }
        }
        im.postValue(callBack, list);
    }

    public void checkFriends(TIMFriendCheckParam param, TIMValueCallBack<List<TIMFriendCheckResult>> callBack) {
        IMStandIn im = IMStandIn.get();
        if (!im.isLoggedIn()) {
            im.postError(callBack, IMStandIn.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMFriendCheckResult> results = new ArrayList<>();
        synchronized (im) {
            String self = im.getLoginUser();
            for (String id : param.identifiers) {
                boolean mine = friendsOf(im, self).contains(id);
                boolean theirs = param.bidirection && friendsOf(im, id).contains(self);
                TIMFriendRelationType type = mine && theirs ? TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_BOTH
                        : mine ? TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_MY_UNI
                        : theirs ? TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_OTHER_UNI
                        : TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_NONE;
                results.add(new TIMFriendCheckResult(id, type));
            }
        }
        im.postValue(callBack, results);
    }

    private static Set<String> friendsOf(IMStandIn im, String user) {
        Set<String> set = im.friends.get(user);
        return set == null ? Collections.<String>emptySet() : set;
    }
}
