package com.tencent.imsdk.ext.sns;

/** Stand-in for the Tencent IM SDK 3.x TIMFriendRelationType (sns_ext). */
public enum TIMFriendRelationType {
    TIM_FRIEND_RELATION_TYPE_NONE, TIM_FRIEND_RELATION_TYPE_MY_UNI, TIM_FRIEND_RELATION_TYPE_OTHER_UNI,
    TIM_FRIEND_RELATION_TYPE_BOTH
}
