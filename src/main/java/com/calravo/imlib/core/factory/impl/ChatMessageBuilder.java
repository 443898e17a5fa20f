/*
 * Converts a stored Message plus its JSONContent into an outgoing protocol packet. Typing content
 * becomes a type 17 packet with an empty typing body, the six chat formats become a type 15 packet
 * with a ChatMsg body, and any other format yields null. The shop id and session id are read from
 * ImRuntime at build time.
 */
package com.calravo.imlib.core.factory.impl;

import android.text.TextUtils;

import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.protocol.Body;

public class ChatMessageBuilder {
    public Body.Message build(Object... objects) {
        // 解析 DbContent
        Message data = (Message) objects[0];
        JSONContent jsonContent = (JSONContent) objects[1];
        if (jsonContent == null) {
            return null;
        }

        long time = (long) objects[2];

        Body.Message.Builder building = Body.Message.newBuilder();

        building.setFromUid(TextUtils.isEmpty(data.getFrom_uid()) ? "" : data.getFrom_uid());
        building.setToUid(TextUtils.isEmpty(data.getTo_uid()) ? "" : data.getTo_uid());
        // 首次发送消息没有packageid就由自己生成
        if (data.getId() == null || data.getId() == 0) {
            building.setPacketId(time);
        } else {// 重传消息
            building.setPacketId(data.getPackage_id());
        }
        // 解析消息类型
        Type type = Type.setValue(jsonContent.getType());

        switch (type) {
            case MSG_TYPING: {
                // 更新正在输入
                building.setMsgType(17);
                Body.MsgTyping.Builder msgBuilder = Body.MsgTyping.newBuilder();
                building.setMsgTyping(msgBuilder);
                break;
            }
            case TXT:
            case IMAGE:
            case VOICE:
            case QUERY_ROBOT_MENU:
            case PRODUCT:
            case ORDER: {
                // 构建chat body
                building.setMsgType(15);
                Body.ChatMsg.Builder chatBody = Body.ChatMsg.newBuilder();
                // 消息格式从json实体取
                chatBody.setMsgFormat(type.getValue());
                chatBody.setContent(TextUtils.isEmpty(jsonContent.getContent()) ? "" : jsonContent.getContent());
                // The outgoing URL is the content's local URL; like the content and property
                // fields, it is sent as an empty string when unset.
                chatBody.setUrl(TextUtils.isEmpty(jsonContent.getLocalUrl()) ? "" : jsonContent.getLocalUrl());
                chatBody.setProperty(TextUtils.isEmpty(jsonContent.getExtra()) ? "" : jsonContent.getExtra());
                chatBody.setShopId(ImRuntime.getInstance().parseShopId());
                chatBody.setSessionId(ImRuntime.getInstance().getSessionId());
                building.setChatMsg(chatBody);
                break;
            }
            // Formats outside the two groups above produce no packet, so callers must handle a
            // null result.
            default:
                return null;
        }
        return building.build();
    }
}
