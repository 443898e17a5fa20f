/*
 * Relays IM SDK callbacks to java.util.Observable observers: each new message and each
 * revoked-message locator becomes one synchronous notification. Revoke callbacks arrive only
 * through a config returned by wrapUserConfig.
 */
package com.priletor.imgroupchat.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.List;
import java.util.Observable;

public class MessageEventDispatcher extends Observable implements TIMMessageListener, TIMMessageRevokedListener{

    private static volatile MessageEventDispatcher instance = null;

    private MessageEventDispatcher(){
        TIMManager.getInstance().addMessageListener(this);
    }

    public TIMUserConfig wrapUserConfig(TIMUserConfig userConfig){
        TIMUserConfigMsgExt configMsgExt = new TIMUserConfigMsgExt(userConfig);
        configMsgExt.setMessageRevokedListener(this);
        return configMsgExt;
    }

    /**
     * The holder builds the dispatcher once, so after releaseInstance this returns the same
     * object, without registering its listener again.
     */
    public static MessageEventDispatcher getInstance(){
        if (null == instance){
            instance = InstanceHolder.instance;
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list){
            setChanged();
            notifyObservers(message);
        }
        return false;
    }

    /**
     * 清除缓存的单例引用
     */

    public void releaseInstance(){
        instance = null;
    }

    private static class InstanceHolder{
        private final static MessageEventDispatcher instance = new MessageEventDispatcher();
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator timMessageLocator) {
        setChanged();
        notifyObservers(timMessageLocator);
    }
}
