package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.message.UserInfo;

//user info callback
public interface UserInfoListener {
    /**
     * success
     *
     * @param userInfo
     * @param fromUid
     * @param isBlackList true: 在黑名单  false：不在黑名单
     */
    void onUserInfo(UserInfo userInfo, String fromUid, boolean isBlackList);

    //Failure
    void onError(int status, String errmsg);
}
