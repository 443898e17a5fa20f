package com.calravo.stubserver.imlib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calravo.core.utils.crypto.Encryptor;
import com.calravo.imlib.core.protocol.Body;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the customer-service chat's socket server (not the real service), on loopback.
 * Frames are a 2-byte type, a 2-byte body length and the body: one Body.Message encrypted with the
 * app's own Encryptor. Until login the key is the client's starting key; the login response hands
 * out a new key that both sides use from then on. A bare 2-byte 11 is a ping, answered with 12.
 * Chat messages are acknowledged (type 16) and answered by the shop's agent: a robot agent answers
 * with its menu, a human agent from the shop's replies; the shop's close keyword ends the session
 * and asks for a rating.
 */
public class ImSocketServer {

    /** The key ImRuntime gives a fresh Encryptor, used until the login response. */
    static final String START_KEY = "ENCRYPTION_KEY_PLACEHOLDER";

    private final ImlibState state;
    private final ServerSocket serverSocket;
    private final Map<String, Connection> online = new ConcurrentHashMap<>();
    private final Set<String> withheldReceipts = ConcurrentHashMap.newKeySet();

    public ImSocketServer(ImlibState state) throws IOException {
        this.state = state;
        this.serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "imlib-stub-socket");
        accept.setDaemon(true);
        accept.start();
    }

    public String host() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    /** The user's connection is lost on the server's side (as in a network drop): its socket closes, unannounced. */
    public void drop(String uid) {
        Connection connection = online.get(uid);
        if (connection != null) {
            connection.close();
        }
    }

    /** The user's next chat message is taken in, but its receipt (type 16) is lost on the way back. */
    public void withholdReceipt(String uid) {
        withheldReceipts.add(uid);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Connection(socket).readLoop();
                    }
                }, "imlib-stub-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Sends an agent message to the user when connected; otherwise it counts as unread. */
    public void pushFromAgent(String uid, String shopId, String waiter, int format, String content, String property,
                              String sessionId) {
        ImlibState.Conversation conversation = state.conversation(uid, shopId);
        Body.Message message = Body.Message.newBuilder()
                .setPacketId(9000000000000000000L + state.nextId())
                .setMsgType(15)
                .setFromUid(waiter)
                .setToUid(uid)
                .setTime(System.currentTimeMillis())
                .setFromUser(Body.User.newBuilder().setUid(waiter))
                .setChatMsg(Body.ChatMsg.newBuilder()
                        .setMsgFormat(format)
                        .setContent(content == null ? "" : content)
                        .setProperty(property == null ? "" : property)
                        .setSessionId(sessionId == null ? "" : sessionId)
                        .setShopId(parseInt(shopId)))
                .build();
        synchronized (state) {
            conversation.time = message.getTime();
            conversation.msgFormat = format;
            conversation.content = message.getChatMsg().getContent();
            conversation.property = message.getChatMsg().getProperty();
            conversation.sessionId = message.getChatMsg().getSessionId();
            // counted until the client acknowledges it
            conversation.count++;
        }
        Connection connection = online.get(uid);
        if (connection != null) {
            connection.send(message);
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String shopOf(String uid) {
        int index = uid == null ? -1 : uid.indexOf('#');
        return index < 0 ? uid : uid.substring(0, index);
    }

    private final class Connection {
        private final Socket socket;
        private final Encryptor encryptor = new Encryptor();
        private String uid;
        private final Map<Long, Long> seen = new ConcurrentHashMap<>();
        private final Map<Long, String> unacked = new ConcurrentHashMap<>();

        Connection(Socket socket) {
            this.socket = socket;
            encryptor.setKey(START_KEY);
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int type = in.readUnsignedShort();
                    if (type == 11) {
                        writeRaw(new byte[]{0, 12});
                        continue;
                    }
                    if (type == 12) {
                        continue;
                    }
                    int length = in.readUnsignedShort();
                    byte[] body = new byte[length];
                    in.readFully(body);
                    Body.Message message;
                    synchronized (encryptor) {
                        // The cipher is a repeating-key XOR, so encrypting again decrypts.
                        message = Body.Message.parseFrom(encryptor.encrypt(body));
                    }
                    handle(message);
                }
            } catch (EOFException e) {
                // client closed
            } catch (IOException e) {
                // connection lost
            } finally {
                if (uid != null && online.get(uid) == this) {
                    online.remove(uid);
                }
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        private void handle(Body.Message message) {
            switch (message.getMsgType()) {
                case 101:
                    login(message.getLoginRequest());
                    break;
                case 15:
                    chat(message);
                    break;
                case 16:
                    clientAck(message.getMsgAck());
                    break;
                default:
                    // 21 login ok, 17 typing, 18 presence: nothing to answer
                    break;
            }
        }

        private void login(Body.LoginRequest request) {
            Body.LoginResponse.Builder response = Body.LoginResponse.newBuilder();
            String key = null;
            if (state.isValidLogin(request.getUid(), request.getToken())) {
                key = UUID.randomUUID().toString().replace("-", "");
                uid = request.getUid();
                online.put(uid, this);
                response.setCode(0).setInfo("ok").setPrivateKey(key).setExpose(request.getPackageName());
            } else {
                response.setCode(2).setInfo("token expired");
            }
            send(Body.Message.newBuilder().setPacketId(state.nextId()).setMsgType(102)
                    .setLoginResponse(response).build());
            if (key != null) {
                synchronized (encryptor) {
                    encryptor.setKey(key);
                }
            }
        }

        private void chat(Body.Message message) {
            if (uid == null || !withheldReceipts.remove(uid)) {
                send(Body.Message.newBuilder()
                        .setPacketId(state.nextId())
                        .setMsgType(16)
                        .setMsgAck(Body.MsgAck.newBuilder()
                                .setFromType(1)
                                .setPreId(message.getPacketId())
                                .setPreTime(System.currentTimeMillis()))
                        .build());
            }
            // a resend of a message already answered is only acknowledged again
            if (uid == null || seen.put(message.getPacketId(), message.getPacketId()) != null) {
                return;
            }
            String waiter = message.getToUid();
            String shopId = shopOf(waiter);
            Body.ChatMsg chat = message.getChatMsg();
            synchronized (state) {
                ImlibState.Conversation conversation = state.conversation(uid, shopId);
                conversation.time = System.currentTimeMillis();
                conversation.msgFormat = chat.getMsgFormat();
                conversation.content = chat.getContent();
                conversation.property = chat.getProperty();
                conversation.url = chat.getUrl();
                conversation.sessionId = chat.getSessionId();
                // the user has seen the conversation while writing in it
                conversation.count = 0;
            }
            send(Body.Message.newBuilder().setPacketId(state.nextId()).setMsgType(17).setFromUid(waiter)
                    .setToUid(uid).setMsgTyping(Body.MsgTyping.newBuilder()).build());
            answer(shopId, waiter, chat);
        }

        private void answer(String shopId, String waiter, Body.ChatMsg chat) {
            ImlibState.Shop shop = state.shop(shopId);
            String sessionId = chat.getSessionId();
            if (shop == null) {
                return;
            }
            if (waiter.equals(shop.robotWaiter())) {
                answerAsRobot(shop, waiter, chat, sessionId);
                return;
            }
            String text = chat.getContent();
            String closeKeyword = shop.data.getString("closeKeyword");
            if (chat.getMsgFormat() == 1 && closeKeyword != null && text.contains(closeKeyword)) {
                ImlibState.Session session = state.activeSession(uid, shopId);
                if (session != null) {
                    session.active = false;
                    sessionId = session.id;
                }
                pushFromAgent(uid, shopId, waiter, 8, "本次会话已结束", "", sessionId);
                pushFromAgent(uid, shopId, waiter, 4, "请对本次服务进行评价", "", sessionId);
                return;
            }
            String reply;
            switch (chat.getMsgFormat()) {
                case 2:
                    reply = "已收到您发送的图片";
                    break;
                case 9:
                    reply = "已收到您咨询的商品";
                    break;
                case 10:
                    reply = "已收到您咨询的订单";
                    break;
                default:
                    reply = replyFor(shop, text);
                    break;
            }
            pushFromAgent(uid, shopId, waiter, 1, reply, "", sessionId);
        }

        private String replyFor(ImlibState.Shop shop, String text) {
            JSONObject replies = shop.data.getJSONObject("replies");
            if (replies != null) {
                for (String keyword : replies.keySet()) {
                    if (text.contains(keyword)) {
                        return replies.getString(keyword);
                    }
                }
            }
            return "您好，已收到您的消息：" + text;
        }

        /**
         * A plain text gets the top menu; a menu reply (format 5, property {"parentId":id}) gets that
         * item's sub-menu, or its answer when it has none.
         */
        private void answerAsRobot(ImlibState.Shop shop, String waiter, Body.ChatMsg chat, String sessionId) {
            int parentId = 0;
            if (chat.getMsgFormat() == 5 && !chat.getProperty().isEmpty()) {
                parentId = JSON.parseObject(chat.getProperty()).getIntValue("parentId");
            }
            JSONArray menus = shop.data.getJSONArray("robotMenus");
            JSONArray children = new JSONArray();
            String answer = null;
            for (int i = 0; menus != null && i < menus.size(); i++) {
                JSONObject menu = menus.getJSONObject(i);
                if (menu.getIntValue("parentId") == parentId) {
                    JSONObject item = new JSONObject();
                    item.put("id", menu.getIntValue("id"));
                    item.put("name", menu.getString("name"));
                    item.put("parentId", parentId);
                    item.put("shopId", parseInt(shop.id()));
                    children.add(item);
                }
                if (menu.getIntValue("id") == parentId) {
                    answer = menu.getString("answer");
                }
            }
            if (children.isEmpty() && answer != null) {
                pushFromAgent(uid, shop.id(), waiter, 1, answer, "", sessionId);
                return;
            }
            JSONObject module = new JSONObject();
            module.put("robotMenuList", children);
            JSONObject manWaiter = new JSONObject();
            manWaiter.put("useMan", shop.waiters().isEmpty() ? 0 : 1);
            manWaiter.put("info", "转人工客服");
            module.put("manWaiter", manWaiter);
            pushFromAgent(uid, shop.id(), waiter, 6, "请选择您要咨询的问题", module.toJSONString(), sessionId);
        }

        private void clientAck(Body.MsgAck ack) {
            String shopId = unacked.remove(ack.getPreId());
            if (shopId != null && uid != null) {
                synchronized (state) {
                    ImlibState.Conversation conversation = state.conversation(uid, shopId);
                    conversation.count = Math.max(0, conversation.count - 1);
                }
            }
        }

        void send(Body.Message message) {
            if (message.getMsgType() == 15) {
                unacked.put(message.getPacketId(), shopOf(message.getFromUid()));
            }
            byte[] body;
            synchronized (encryptor) {
                body = encryptor.encrypt(message.toByteArray());
            }
            ByteBuffer frame = ByteBuffer.allocate(body.length + 4);
            frame.putShort((short) message.getMsgType());
            frame.putShort((short) body.length);
            frame.put(body);
            writeRaw(frame.array());
        }

        private void writeRaw(byte[] bytes) {
            synchronized (socket) {
                try {
                    OutputStream out = socket.getOutputStream();
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    // the reader sees the broken connection
                }
            }
        }
    }
}
