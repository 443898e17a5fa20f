package com.calravo.stubserver.imlib;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the customer-service chat servers' data (not the real service): shops with their
 * agents, questions and robot menus, the users' tokens, the chat sessions, the recent conversations,
 * ratings and uploaded images. Starting data comes from imlib.json; the HTTP endpoints and the socket
 * server change it as requests arrive.
 */
public class ImlibState {

    public static final class Shop {
        public final JSONObject data;

        Shop(JSONObject data) {
            this.data = data;
        }

        public String id() {
            return data.getString("shopId");
        }

        public boolean useRobot() {
            return data.getBooleanValue("useRobot");
        }

        public String robotWaiter() {
            return data.getString("robotWaiter");
        }

        public List<String> waiters() {
            JSONArray array = data.getJSONArray("waiters");
            return array == null ? new ArrayList<String>() : array.toJavaList(String.class);
        }

        public JSONObject shopModel() {
            JSONObject model = new JSONObject();
            model.put("cnName", data.getString("cnName"));
            model.put("shopHeaderImageUrl", data.getString("shopHeaderImageUrl"));
            return model;
        }
    }

    public static final class Session {
        public final String id;
        public final String uid;
        public final String shopId;
        public volatile String waiter;
        public volatile boolean active = true;
        public volatile int score;

        Session(String id, String uid, String shopId, String waiter) {
            this.id = id;
            this.uid = uid;
            this.shopId = shopId;
            this.waiter = waiter;
        }
    }

    /** One row of a user's recent conversation list. */
    public static final class Conversation {
        public final String uid;
        public final String shopId;
        public int count;
        public long time;
        public int msgFormat;
        public String content = "";
        public String property = "";
        public String sessionId = "";
        public String url = "";

        Conversation(String uid, String shopId) {
            this.uid = uid;
            this.shopId = shopId;
        }
    }

    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> uploadTokens = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);

    public ImlibState(JSONObject data) {
        JSONArray shopArray = data.getJSONArray("shops");
        for (int i = 0; shopArray != null && i < shopArray.size(); i++) {
            Shop shop = new Shop(shopArray.getJSONObject(i));
            shops.put(shop.id(), shop);
        }
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; users != null && i < users.size(); i++) {
            tokens.put(users.getJSONObject(i).getString("uid"), users.getJSONObject(i).getString("token"));
        }
        JSONArray rows = data.getJSONArray("conversations");
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Conversation conversation = conversation(row.getString("uid"), row.getString("shopId"));
            conversation.count = row.getIntValue("count");
            conversation.time = row.getLongValue("time");
            conversation.msgFormat = row.getIntValue("msgFormat");
            conversation.content = row.getString("content");
        }
    }

    public long nextId() {
        return ids.getAndIncrement();
    }

    public synchronized Shop shop(String shopId) {
        return shops.get(shopId);
    }

    /** A user may log in when a token is given and, for a user the data lists, it is that user's. */
    public synchronized boolean isValidLogin(String uid, String token) {
        if (uid == null || uid.isEmpty() || "0".equals(uid) || token == null || token.isEmpty()) {
            return false;
        }
        String known = tokens.get(uid);
        return known == null || known.equals(token);
    }

    public synchronized Session activeSession(String uid, String shopId) {
        Session session = sessions.get(uid + "|" + shopId);
        return session != null && session.active ? session : null;
    }

    public synchronized Session session(String sessionId) {
        for (Session session : sessions.values()) {
            if (session.id.equals(sessionId)) {
                return session;
            }
        }
        return null;
    }

    /** Opens a session with the given agent, or keeps the active one (switching its agent). */
    public synchronized Session openSession(String uid, String shopId, String waiter, boolean[] created) {
        Session session = activeSession(uid, shopId);
        created[0] = session == null;
        if (session == null) {
            session = new Session("s" + nextId(), uid, shopId, waiter);
            sessions.put(uid + "|" + shopId, session);
        } else {
            created[0] = !waiter.equals(session.waiter);
            session.waiter = waiter;
        }
        return session;
    }

    public synchronized Conversation conversation(String uid, String shopId) {
        String key = uid + "|" + shopId;
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(uid, shopId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized List<Conversation> conversations(String uid) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (conversation.uid.equals(uid)) {
                list.add(conversation);
            }
        }
        return list;
    }

    public synchronized boolean removeConversation(String uid, String shopId) {
        return conversations.remove(uid + "|" + shopId) != null;
    }

    public synchronized String issueUploadToken(String uid) {
        String token = "u" + nextId();
        uploadTokens.put(token, uid);
        return token;
    }

    public synchronized boolean takeUploadToken(String token) {
        return token != null && uploadTokens.remove(token) != null;
    }

    public synchronized String saveFile(byte[] bytes) {
        String name = "img" + nextId() + ".jpg";
        files.put(name, bytes);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }
}
