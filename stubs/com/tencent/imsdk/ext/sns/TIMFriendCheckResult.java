package com.tencent.imsdk.ext.sns;

/** Stand-in for the Tencent IM SDK 3.x TIMFriendCheckResult (sns_ext): the relation with one user. */
public class TIMFriendCheckResult {
    private final String identifier;
    private final TIMFriendRelationType relationType;

    TIMFriendCheckResult(String identifier, TIMFriendRelationType relationType) {
        this.identifier = identifier;
        this.relationType = relationType;
    }

    public TIMFriendRelationType getRelationType() {
        return relationType;
    }
}
