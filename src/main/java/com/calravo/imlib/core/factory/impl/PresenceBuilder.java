/*
 * Builds a type 18 presence packet, the type MessageParser routes to presence handling, and always
 * sets ONLINE status.
 */
package com.calravo.imlib.core.factory.impl;

import com.calravo.imlib.core.message.PresenceStatus;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageUtils;

public class PresenceBuilder {

    public Body.Message build(Object... objects) {
        // 构造presence包
        Body.Message.Builder messageBlock = Body.Message.newBuilder();
        // 1,设置消息的from_uid
        messageBlock.setFromUid(objects[0] == null ? "" : (String)objects[0]);
        // 2,设置packageid
        messageBlock.setPacketId(MessageUtils.createLocalId());
        // 3,设置msgType
        messageBlock.setMsgType(18);
        // 4,设置body
        Body.Presence.Builder presenceBody = Body.Presence.newBuilder();
        presenceBody.setStatus(PresenceStatus.ONLINE.getValue());
        messageBlock.setPresence(presenceBody);

        return messageBlock.build();
    }
}
