package com.tencent.imsdk.ext.sns;

import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMGetFriendFutureListSucc (sns_ext): a page of friend requests. */
public class TIMGetFriendFutureListSucc {
    private final TIMFriendFutureMeta meta;
    private final List<TIMFriendFutureItem> items;

    TIMGetFriendFutureListSucc(TIMFriendFutureMeta meta, List<TIMFriendFutureItem> items) {
        this.meta = meta;
        this.items = items;
    }

    public TIMFriendFutureMeta getMeta() {
        return meta;
    }

    public List<TIMFriendFutureItem> getItems() {
        return items;
    }
}
