package com.tencent.imsdk;

import android.content.Context;

/** Stand-in for the Tencent IM SDK 3.x TIMManager, over the in-process {@link IMStandIn} service. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        IMStandIn.get().init(context == null ? null : context.getApplicationContext(), config);
        // This stub always reports success, whatever the config; the SDK's init returns false when
        // initialization fails.
        return true;
    }

    public TIMManager setUserConfig(TIMUserConfig config) {
        IMStandIn.get().setUserConfig(config);
        return this;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        IMStandIn.get().login(identifier, userSig, callBack);
    }

    public String getLoginUser() {
        return IMStandIn.get().getLoginUser();
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        IMStandIn.get().conversation(type, peer);
        return new TIMConversation(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        IMStandIn.get().addMessageListener(listener);
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        IMStandIn.get().setOfflinePushListener(listener);
    }
}
