/*
 * Builds a type 16 acknowledgement packet, the type MessageParser routes to ack handling, with
 * from type 2 and a fresh local packet id.
 */
package com.calravo.imlib.core.factory.impl;

import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageUtils;

public class AckMessageBuilder {
    public Body.Message build(Object... objects) {
        // 构建ack body
        Body.MsgAck.Builder ackMsgBuilder = Body.MsgAck.newBuilder();
        ackMsgBuilder.setFromType(2);
        // objects[0] and objects[1] are the acknowledged packet id and its time, and both must be
        // boxed Long values, since an Integer fails the cast.
        ackMsgBuilder.setPreId((long)objects[0]);
        ackMsgBuilder.setPreTime((long)objects[1]);

        // 构建message包
        Body.Message.Builder building = Body.Message.newBuilder();
        building.setPacketId(MessageUtils.createLocalId());
        building.setMsgType(16);
        building.setMsgAck(ackMsgBuilder);
        return building.build();
    }
}
