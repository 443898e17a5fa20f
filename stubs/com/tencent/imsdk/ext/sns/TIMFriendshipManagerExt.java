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

    /** Future-friend type: requests sent to the user, waiting for them. */
    public static final long TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE = 0x1;

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    /**
     * The friend requests sent to the logged-in user (when {@code futureFlags} asks for them), newest
     * first, at most the meta's count; nothing marks a request read, so every pending one counts as
     * unread. No profile comes with the items.
     */
    public void getFutureFriends(long flags, long futureFlags, List<String> custom, TIMFriendFutureMeta meta,
                                 TIMValueCallBack<TIMGetFriendFutureListSucc> callBack) {
        IMStandIn im = IMStandIn.get();
        if (!im.isLoggedIn()) {
            im.postError(callBack, IMStandIn.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<IMStandIn.FriendRequest> requests = (futureFlags & TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) != 0
                ? im.friendRequestsToMe() : Collections.<IMStandIn.FriendRequest>emptyList();
        List<TIMFriendFutureItem> page = new ArrayList<>();
        for (IMStandIn.FriendRequest r : requests) {
            if (meta.reqNum > 0 && page.size() == meta.reqNum) {
                break;
            }
            page.add(new TIMFriendFutureItem(r.from, r.wording));
        }
        TIMFriendFutureMeta answer = new TIMFriendFutureMeta();
        answer.reqNum = meta.reqNum;
        answer.pendencyUnReadCnt = requests.size();
        im.postValue(callBack, new TIMGetFriendFutureListSucc(answer, page));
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
