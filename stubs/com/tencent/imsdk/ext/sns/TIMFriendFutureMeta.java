package com.tencent.imsdk.ext.sns;

/**
 * Stand-in for the Tencent IM SDK 3.x TIMFriendFutureMeta (sns_ext): how many friend requests to get, and
 * in the answer, how many the user has not read.
 */
public class TIMFriendFutureMeta {
    long reqNum;
    long pendencyUnReadCnt;

    /** At most this many requests; 0 for all. */
    public void setReqNum(long reqNum) {
        this.reqNum = reqNum;
    }

    public long getPendencyUnReadCnt() {
        return pendencyUnReadCnt;
    }
}
