package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

/** Stand-in for the Tencent IM SDK 3.x TIMUserConfigMsgExt (msg_ext): user config with the revoke listener. */
public class TIMUserConfigMsgExt extends TIMUserConfig {
    private TIMMessageRevokedListener messageRevokedListener;

    /** Keeps the settings already made on the base config. */
    public TIMUserConfigMsgExt(TIMUserConfig config) {
        if (config != null) {
            setUserStatusListener(config.getUserStatusListener());
        }
    }

    public TIMUserConfigMsgExt setMessageRevokedListener(TIMMessageRevokedListener listener) {
        this.messageRevokedListener = listener;
        return this;
    }

    public TIMMessageRevokedListener getMessageRevokedListener() {
        return messageRevokedListener;
    }
}
