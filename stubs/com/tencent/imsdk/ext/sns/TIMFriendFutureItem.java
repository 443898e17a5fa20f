package com.tencent.imsdk.ext.sns;

/** Stand-in for the Tencent IM SDK 3.x TIMFriendFutureItem (sns_ext): a pending friend request. */
public class TIMFriendFutureItem {
}
