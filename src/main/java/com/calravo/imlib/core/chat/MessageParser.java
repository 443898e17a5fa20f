/*
 * Turns each incoming protocol Body.Message into listener callbacks. dispatch switches on the
 * message type number and hands the packet to one private handler, and the handlers report their
 * results through the single ParserListener set beforehand. Chat and system-command packets are
 * converted into Message database records whose content field holds a JSONContent serialized with
 * JsonUtils, then passed to saveMessage and the notify callbacks. Login, ack, typing and presence
 * packets are forwarded with little or no conversion. The shared ImRuntime singleton supplies the
 * shop filter and holds the current session id, which chat packets set and a session-end command
 * clears.
 */
package com.calravo.imlib.core.chat;

import android.text.TextUtils;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.callback.SysCommandType;
import com.calravo.imlib.core.db.ChatDbManager;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.ReadStatus;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.protocol.Body;

public class MessageParser {

    /**
     * Single receiver for all parse results; setListener replaces it rather than adding to it, and
     * no handler runs while it is null.
     */
    private ParserListener listener;

    public void setListener(ParserListener listener) {
        this.listener = listener;
    }

    public void dispatch(Body.Message msg) {

        // Without a listener the packet is logged and dropped, not queued, so anything dispatched
        // before setListener is lost.
        if (listener == null) {
            LogUtils.debug("IM_CHAT", "请设置IPb2DbMsgParserListener,否则无法正常处理消息.");
            return;
        }

        // 解析消息类型
        LogUtils.debug("IM_CHAT", "receive message." + msg.toString());

        // Each known type number goes to exactly one handler; 15, 16, 17 and 18 match the types
        // the factory builders write for chat, ack, typing and presence packets, and 102 goes to
        // login-response handling.
        switch (msg.getMsgType()) {
            case 102: {
                handleLoginResponse(msg);
                break;
            }
            case 15: {
                handleChatMessage(msg);
                break;
            }
            case 16: {
                handleMessageAck(msg);
                break;
            }
            case 17: {
                handleTyping(msg);
                break;
            }
            case 18: {
                handlePresence(msg);
                break;
            }
            case 20: {
                handleSysCommand(msg);
                break;
            }
            // Any other type, including the 101 and 21 types the login builders produce, is
            // ignored without a log entry.
            default:
                break;
        }
    }

    /**
     * 处理登录返回消息
     *
     * @param msg
     */
    private void handleLoginResponse(Body.Message msg) {
        // 判断是否有登录返回消息体
        Body.LoginResponse response = msg.getLoginResponse();
        // A missing response body is reported as error 8008, and no login callback fires.
        if (response == null) {
            LogUtils.debug("IM_CHAT", "login response is null. please check...");
            listener.onError(8008, "服务端返回数据错误.");
            return;
        }

        // 解析出登录返回参数
        int code = response.getCode();
        String info = response.getInfo();
        String privateKey = response.getPrivateKey();
        LogUtils.debug("IM_CHAT",
                "login im result：" + "code-->" + code + ", info-->" + info +
                        ", expose-->" + response.getExpose());
        // 判断是否登录成功
        if (code == 0) {

            // Success needs both code 0 and a non-empty private key; code 0 with an empty key is
            // reported as error 8008 instead.
            if (TextUtils.isEmpty(privateKey)) {
                LogUtils.debug("IM_CHAT", "login im failed.");
                listener.onError(8008, "私钥为空");
                return;
            }

            LogUtils.debug("IM_CHAT", "login im success.");
            // The private key goes only to the listener; this class keeps no copy of it.
            listener.onLoginSuccess(privateKey);
        } else {
            // Code 2 reaches the listener unchanged with the server's info text, while every other
            // non-zero code is folded into 8008; for example a response with code 5 produces
            // onError(8008, its info text).
            if (code == 2) {
                listener.onError(2, info);
            } else {
                LogUtils.debug("IM_CHAT", "login im failed.");
                listener.onError(8008, info);
            }
        }
    }

    /**
     * 处理chat消息
     *
     * @param msg
     */
    private void handleChatMessage(Body.Message msg) {
        // 回复服务端ack包
        listener.onMessageReceived(msg.getPacketId(), msg.getTime());
        // 重复消息不处理
        if (listener.isDuplicate(msg.getPacketId())) {
            // The acknowledgement callback above runs before this duplicate check, so a repeated
            // packet id is still acknowledged but is never saved or broadcast, and never changes
            // the session id.
            return;
        }
        // 解析 DbContent
        Message data = new Message();

        // The packet id and time come straight from the server packet; a null or empty sender or
        // receiver id is stored as an empty string.
        data.setPackage_id(msg.getPacketId());
        data.setFrom_uid(TextUtils.isEmpty(msg.getFromUid()) ? "" : msg.getFromUid());
        data.setTo_uid(TextUtils.isEmpty(msg.getToUid()) ? "" : msg.getToUid());
        // Incoming records are marked successful for both send and receive status and always carry
        // the RECEIVE direction.
        data.setReceive_status(Status.SUCCESS.getValue());
        data.setCreate_time(msg.getTime());
        data.setSend_status(Status.SUCCESS.getValue());
        // 消息方向
        data.setMessage_direction(Direction.RECEIVE.getValue());

        // Conversation-end packets are stored as read, and every other format as unread.
        if (Type.setValue(msg.getChatMsg().getMsgFormat()) == Type.CONVERSATION_END) {
            data.setRead_status(ReadStatus.READ.getValue());
        } else {
            // 是否已读消息
            data.setRead_status(ReadStatus.UNREAD.getValue());
        }

        // This JSONContent is serialized into the record's content only near the end, so every
        // field set on it below ends up in the stored JSON.
        JSONContent content = new JSONContent();

        content.setType(msg.getChatMsg().getMsgFormat());

        content.setContent(msg.getChatMsg().getContent());

        content.setSessionId(msg.getChatMsg().getSessionId());

        Type type = Type.setValue(msg.getChatMsg().getMsgFormat());

        // Conversation-start packets carry the transferring user and update the runtime session;
        // all other formats just copy the chat property string into extra.
        if (type == Type.CONVERSATION_START) {
            // 只接待指定的shopId的转接消息
            if (ImRuntime.getInstance().parseShopId() != 0
                    && msg.getChatMsg().getShopId() != ImRuntime.getInstance().parseShopId()) {
                // When a shop id is configured, a start packet for another shop is dropped after
                // its ack. For example, runtime shop 7 and packet shop 9 return here without
                // saving, while runtime shop 0 accepts every shop.
                return;
            }

            // The new session id is stored in ImRuntime, where ChatMessageBuilder reads it for
            // outgoing chat packets.
            ImRuntime.getInstance().setSessionId(msg.getChatMsg().getSessionId());

            Body.User user = msg.getFromUser();

            // If the start packet has no sender user, extra stays unset and onTransferred is not
            // called, but the record is still saved and broadcast.
            if (user != null) {
                User info = new User();
                info.setUser_id(user.getUid());
                // 从数据库查询出之前发过信息的nickname、avatar等信息
                User ret = ChatDbManager.getInstance().queryUser(user.getUid());
                // Nickname and portrait are filled only when the local database already knows this
                // uid; otherwise the User carries just the id.
                if (ret != null) {
                    info.setNick_name(ret.getNick_name());
                    info.setPortrait_url(ret.getPortrait_url());
                }
                // The same User is serialized into extra and passed to onTransferred, with a null
                // extra argument and a true flag.
                content.setExtra(JsonUtils.toJson(info));
                listener.onTransferred(info, null, true);
            }
        } else {
            // 如果是对话结束则不需要标记未读消息
            if(type == Type.CONVERSATION_END){
                data.setRead_status(ReadStatus.READ.getValue());
            }
            content.setExtra(msg.getChatMsg().getProperty());
        }

        // The remote URL and the thumbnail URL both take the single URL field of the chat body.
        content.setRemoteUrl(msg.getChatMsg().getUrl());
        content.setThumUrl(msg.getChatMsg().getUrl());
        data.setContent(JsonUtils.toJson(content));

        // 保存数据库，消息广播
        listener.saveMessage(data);
        // saveMessage receives the record before notifyMessage, and both get the same instance
        // with the serialized content already set.
        listener.notifyMessage(data);
    }

    /***
     * 处理消息确认
     *
     * @param parseFrom
     */
    private void handleMessageAck(Body.Message parseFrom) {
        LogUtils.debug("IM_CHAT", "receive message ack.");
        Body.MsgAck msgAck = parseFrom.getMsgAck();
        if (msgAck != null) {
            // Only acks with from type 1 reach onMsgAck; others, such as the type 2 acks
            // AckMessageBuilder creates, are logged and ignored.
            if (msgAck.getFromType() != 1) {
                LogUtils.debug("IM_CHAT", "receive message ack type error. type:" + msgAck.getFromType());
            } else {
                // 更新已读消息
                listener.onMsgAck(msgAck);
            }
        }
    }

    /***
     * 处理正在输入消息
     *
     * @param parseFrom
     */
    private void handleTyping(Body.Message parseFrom) {
        Body.MsgTyping msgTyping = parseFrom.getMsgTyping();

        // The typing body is forwarded unchanged, and nothing is stored.
        listener.onTyping(msgTyping);
    }

    /**
     * 处理presence的消息
     *
     * @param parseFrom
     */
    private void handlePresence(Body.Message parseFrom) {

        Body.Presence presence = parseFrom.getPresence();

        // Presence updates only reach the listener; nothing is saved here.
        if (presence != null) {
            // 更新presence
            listener.onPresence(presence);
        }
    }

    /**
     * 处理命令型消息
     *
     * @param parseFrom
     */
    private void handleSysCommand(Body.Message parseFrom) {
        if (parseFrom != null && parseFrom.getSysCommand() != null) {
            // session结束时重置sessionID
            if (parseFrom.getSysCommand().getSysCommandType() == SysCommandType.SESSION_END.getValue()) {
                // A session-end command only clears the runtime session id, so outgoing chat
                // packets carry an empty session id until the next conversation start; it is
                // neither saved nor passed to notifySysCommand.
                ImRuntime.getInstance().setSessionId("");
                return;
            }

            // Other commands become a received Message record whose JSON content holds the SYS_CMD
            // type, the command type, its info and the chat body's content text.
            Message content = new Message();
            content.setPackage_id(parseFrom.getPacketId());
            content.setFrom_uid(parseFrom.getFromUid());
            content.setTo_uid(parseFrom.getToUid());
            content.setSend_status(Status.SUCCESS.getValue());
            content.setReceive_status(Status.SUCCESS.getValue());
            content.setCreate_time(parseFrom.getTime());
            content.setMessage_direction(Direction.RECEIVE.getValue());
            JSONContent jsonContent = new JSONContent();
            jsonContent.setType(Type.SYS_CMD.getValue());
            jsonContent.setSys_command_type(parseFrom.getSysCommand().getSysCommandType());
            jsonContent.setInfo(parseFrom.getSysCommand().getInfo());
            jsonContent.setContent(parseFrom.getChatMsg().getContent());
            content.setContent(JsonUtils.toJson(jsonContent));

            // 强制下线
            if (parseFrom.getSysCommand().getSysCommandType() == SysCommandType.TICK_OFFLINE_BY_OTHER_DEVICE.getValue()) {
                // Being kicked by another device triggers logout(true) before the command is
                // broadcast below.
                listener.logout(true);
            }

            // 系统消息
            if (parseFrom.getSysCommand().getSysCommandType() == SysCommandType.SYSTEM_TIP.getValue()
                    && !StringUtils.isEmpty(parseFrom.getSysCommand().getInfo())) {
                // Only system tips with non-empty info are persisted, and they are stored already
                // read; every other command is broadcast without being saved.
                content.setRead_status(ReadStatus.READ.getValue());
                listener.saveMessage(content);
            }

            // Every command except session end reaches notifySysCommand, whether or not it was
            // saved.
            listener.notifySysCommand(content);
        } else {
            LogUtils.debug("IM_CHAT", "system command message is null.");
        }
    }

    /**
     * 消息转移事件接口
     *
     */
    public interface ParserListener {
        /**
         * 回复ACK消息
         *
         * @param packetId
         * @param time
         */
        void onMessageReceived(long packetId, long time);

        /**
         * 消息已读通知
         *
         * @param pacetId
         */
        void onMsgAck(Body.MsgAck pacetId);

        /**
         * 正在输入通知
         *
         * @param msgTyping
         */
        void onTyping(Body.MsgTyping msgTyping);

        /**
         * 更新presence
         *
         * @param presence
         */
        void onPresence(Body.Presence presence);

        /**
         * 错误回调
         *
         * @param errCode
         * @param errInfo
         */
        void onError(int errCode, String errInfo);

        /**
         * 通知有新消息
         *
         * @param Info
         */
        void notifyMessage(Message Info);

        /**
         * 插入数据库
         * @param content
         */
        void saveMessage(Message content);

        /**
         * 设定提示音
         * @param b
         */
        void logout(boolean b);

        /**
         * 通知系统命令
         * @param content
         */
        void notifySysCommand(Message content);

        /**
         * 是否是重复消息
         *
         * @param packetId
         * @return
         */
        boolean isDuplicate(long packetId);

        /**
         * 转接
         *
         * @param user
         * @param extra
         * @param b
         */
        void onTransferred(User user, String extra, boolean b);

        /**
         * 登录成功
         */
        void onLoginSuccess(String privateKey);
    }
}
