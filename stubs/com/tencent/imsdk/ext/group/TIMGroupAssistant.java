package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStandIn;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupAssistant (group_ext): the local cache of the user's groups. */
public class TIMGroupAssistant {
    private static final TIMGroupAssistant INSTANCE = new TIMGroupAssistant();

    public static TIMGroupAssistant getInstance() {
        return INSTANCE;
    }

    /** The cached groups among the ids that the logged-in user belongs to. */
    public List<TIMGroupCacheInfo> getGroups(List<String> groupIds) {
        IMStandIn im = IMStandIn.get();
        List<TIMGroupCacheInfo> list = new ArrayList<>();
        synchronized (im) {
            for (String id : groupIds) {
                IMStandIn.Group g = im.group(id);
                if (g != null && g.members.containsKey(im.getLoginUser())) {
                    list.add(new TIMGroupCacheInfo(new TIMGroupDetailInfo(g),
                            new TIMGroupSelfInfo(g.members.get(im.getLoginUser()))));
                }
            }
        }
        return list;
    }
}
