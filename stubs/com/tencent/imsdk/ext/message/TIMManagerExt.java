package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversation;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMManagerExt (msg_ext): the logged-in user's conversation list. */
public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (IMStandIn.Conversation c : IMStandIn.get().conversations()) {
            list.add(TIMConversation.standInOf(c.type, c.peer));
        }
        return list;
    }
}
