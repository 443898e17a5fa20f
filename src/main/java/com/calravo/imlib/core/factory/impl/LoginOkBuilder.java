/*
 * Builds a type 21 packet with an empty LoginOK body, the sender uid taken from objects[0] as a
 * String, and a fresh local packet id.
 */
package com.calravo.imlib.core.factory.impl;

import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageUtils;

public class LoginOkBuilder {
    public Body.Message build(Object... objects) {
        // 构建消息包
        Body.Message.Builder block = Body.Message.newBuilder();
        block.setFromUid((String) objects[0]);
        block.setPacketId(MessageUtils.createLocalId());
        block.setMsgType(21);
        Body.LoginOK.Builder loginOKBody = Body.LoginOK.newBuilder();
        block.setLoginOk(loginOKBody);
        return block.build();
    }
}
