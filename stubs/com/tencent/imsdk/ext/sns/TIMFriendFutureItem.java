package com.tencent.imsdk.ext.sns;

/** Stand-in for the Tencent IM SDK 3.x TIMFriendFutureItem (sns_ext): a pending friend request. */
public class TIMFriendFutureItem {
    private final String identifier;
    private final String addWording;

    TIMFriendFutureItem(String identifier, String addWording) {
        this.identifier = identifier;
        this.addWording = addWording;
    }

    /** The other user of the request. */
    public String getIdentifier() {
        return identifier;
    }

    /** What the requester wrote with it. */
    public String getAddWording() {
        return addWording;
    }
}
