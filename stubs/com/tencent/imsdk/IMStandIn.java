/*
 * Holds in one process's memory the users, friends, groups, conversations and kept files that the
 * real SDK keeps on Tencent's servers, so login, send, history, revoke and file transfer all
 * finish locally with no network. One shared instance, made by get() from the JSON file, serves
 * every caller until reset(). Sends by the logged-in user and deliver() calls that act for other
 * users both write into the same per-user conversation maps.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in for the Tencent IM SDK 3.x (the real SDK is a native library that cannot load
 * on the JVM): the small in-process IM service behind {@link TIMManager} and the ext managers. It keeps
 * users and profiles, friends and pending friend requests, groups with members, roles, mute times and
 * pending join requests, conversations with messages, unread counts and drafts, and the files sent with
 * messages. A second login of the signed-in identifier (another device) forces the earlier session
 * offline: the user-status listener of its user config hears it. Its starting data comes from the JSON file
 * named by the system property {@code tim.data} (default {@code stubs/data/tim.json}).
 * Results reach callbacks on the main thread, as the SDK delivers them.
 */
public final class IMStandIn {

    /** Error codes the SDK uses. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SIG_INVALID = 70001;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    public static final int ERR_NO_PERMISSION = 10004;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_SEND_MUTED = 10017;
    public static final int ERR_REVOKE_TIME_LIMIT = 10031;
    public static final int ERR_NOT_FOUND = 6004;
    /** Messages can be revoked for two minutes after they were sent. */
    public static final long REVOKE_LIMIT_SECONDS = 120;

    private static IMStandIn instance;

    public static synchronized IMStandIn get() {
        if (instance == null) {
            instance = new IMStandIn();
            // A missing data file leaves every collection empty instead of failing, so the service
            // starts with no users, groups or messages.
            instance.load(new File(System.getProperty("tim.data", "stubs/data/tim.json")));
        }
        return instance;
    }

    /** Drops all state but the registered message listeners; the next {@link #get()} reads the starting data again. */
    public static synchronized void reset() {
        instance = null;
    }

    // ---- state ----
    public static final class Member {
        public final String user;
        public TIMGroupMemberRoleType role;
        public long silenceUntil;
        public String nameCard = "";
        public long joinTime;
        public TIMGroupReceiveMessageOpt receiveOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

        Member(String user, TIMGroupMemberRoleType role) {
            this.user = user;
            this.role = role;
        }
    }

    public static final class Group {
        public final String id;
        public String name;
        public String faceUrl = "";
        public String type = "Public";
        public String owner;
        public boolean silenceAll;
        public final Map<String, byte[]> custom = new HashMap<>();
        public final LinkedHashMap<String, Member> members = new LinkedHashMap<>();

        Group(String id) {
            this.id = id;
        }
    }

    public static final class Conversation {
        public final TIMConversationType type;
        public final String peer;
        /** Oldest first. */
        public final List<TIMMessage> messages = new ArrayList<>();
        public long readSeq;
        public Object draft;

        Conversation(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    /** A request of {@code user} to join a group, waiting for its owner or an admin to decide. */
    public static final class JoinRequest {
        public final String groupId;
        public final String user;
        public long time;

        JoinRequest(String groupId, String user) {
            this.groupId = groupId;
            this.user = user;
        }
    }

    /** A friend request from {@code from} to {@code to}, waiting for {@code to} to decide. */
    public static final class FriendRequest {
        public final String from;
        public final String to;
        public String wording = "";
        public long time;

        FriendRequest(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    public final Map<String, TIMUserProfile> users = new LinkedHashMap<>();
    public final List<JoinRequest> joinRequests = new ArrayList<>();
    public final List<FriendRequest> friendRequests = new ArrayList<>();
    public final Map<String, Set<String>> friends = new HashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    /** Per user, the conversations keyed by type and peer. */
    private final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();
    /** Kept across {@link #reset()}: the app registers its listeners once per process. */
    private static final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMMessageRevokedListener revokedListener;
    private TIMOfflinePushListener offlinePushListener;
    private TIMUserConfig userConfig;
    private TIMSdkConfig sdkConfig;
    private String loginUser;
    private Object client;
    private long seq = 1;
    private File fileStore;
    private Handler handler;

    private IMStandIn() {
    }

    // ---- starting data ----
    private void load(File file) {
        if (!file.isFile()) {
            return;
        }
        JSONObject data;
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONArray userList = data.getJSONArray("users");
        for (int i = 0; userList != null && i < userList.size(); i++) {
            JSONObject u = userList.getJSONObject(i);
            TIMUserProfile p = new TIMUserProfile(u.getString("id"));
            p.nickName = u.getString("nick") == null ? "" : u.getString("nick");
            p.faceUrl = u.getString("face") == null ? "" : u.getString("face");
            JSONObject custom = u.getJSONObject("custom");
            if (custom != null) {
                for (String key : custom.keySet()) {
                    p.customInfo.put(key, custom.getString(key).getBytes(StandardCharsets.UTF_8));
                }
            }
            users.put(p.identifier, p);
        }
        JSONArray friendPairs = data.getJSONArray("friends");
        for (int i = 0; friendPairs != null && i < friendPairs.size(); i++) {
            JSONArray pair = friendPairs.getJSONArray(i);
            addFriend(pair.getString(0), pair.getString(1));
            addFriend(pair.getString(1), pair.getString(0));
        }
        JSONArray groupList = data.getJSONArray("groups");
        for (int i = 0; groupList != null && i < groupList.size(); i++) {
            JSONObject g = groupList.getJSONObject(i);
            Group group = new Group(g.getString("id"));
            group.name = g.getString("name");
            group.faceUrl = g.getString("face") == null ? "" : g.getString("face");
            if (g.getString("type") != null) {
                group.type = g.getString("type");
            }
            group.silenceAll = g.getBooleanValue("silenceAll");
            JSONObject custom = g.getJSONObject("custom");
            if (custom != null) {
                for (String key : custom.keySet()) {
                    group.custom.put(key, custom.getString(key).getBytes(StandardCharsets.UTF_8));
                }
            }
            JSONArray members = g.getJSONArray("members");
            for (int j = 0; members != null && j < members.size(); j++) {
                JSONObject m = members.getJSONObject(j);
                Member member = new Member(m.getString("user"),
                        TIMGroupMemberRoleType.valueOf(m.getString("role") == null ? "Normal" : m.getString("role")));
                member.silenceUntil = m.getLongValue("silenceUntil");
                member.nameCard = m.getString("nameCard") == null ? "" : m.getString("nameCard");
                member.joinTime = m.getLongValue("joinTime");
                if (member.role == TIMGroupMemberRoleType.Owner) {
                    group.owner = member.user;
                }
                group.members.put(member.user, member);
            }
            groups.put(group.id, group);
        }
        JSONArray joins = data.getJSONArray("joinRequests");
        for (int i = 0; joins != null && i < joins.size(); i++) {
            JSONObject j = joins.getJSONObject(i);
            JoinRequest request = new JoinRequest(j.getString("group"), j.getString("user"));
            request.time = j.getLongValue("time");
            joinRequests.add(request);
        }
        JSONArray friendAsks = data.getJSONArray("friendRequests");
        for (int i = 0; friendAsks != null && i < friendAsks.size(); i++) {
            JSONObject f = friendAsks.getJSONObject(i);
            FriendRequest request = new FriendRequest(f.getString("from"), f.getString("to"));
            request.wording = f.getString("wording") == null ? "" : f.getString("wording");
            request.time = f.getLongValue("time");
            friendRequests.add(request);
        }
        JSONArray messages = data.getJSONArray("messages");
        for (int i = 0; messages != null && i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            TIMMessage message = new TIMMessage();
            message.addElement(elemFromJson(m));
            message.sender = m.getString("from");
            message.timestamp = m.getLongValue("time");
            TIMConversationType type = TIMConversationType.valueOf(m.getString("type"));
            if (type == TIMConversationType.Group) {
                for (String user : groups.get(m.getString("to")).members.keySet()) {
                    // Each starting message is stored once per group member, and only the sender's
                    // own copy counts as not received, so every other member sees it as unread.
                    store(user, type, m.getString("to"), message, !user.equals(message.sender));
                }
            } else {
                store(message.sender, type, m.getString("to"), message, false);
                store(m.getString("to"), type, message.sender, message, true);
            }
        }
    }

    private static TIMElem elemFromJson(JSONObject m) {
        if (m.containsKey("custom")) {
            TIMCustomElem elem = new TIMCustomElem();
            Object custom = m.get("custom");
            elem.setData((custom instanceof String ? (String) custom : JSON.toJSONString(custom))
                    .getBytes(StandardCharsets.UTF_8));
            return elem;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(m.getString("text"));
        return elem;
    }

    private void addFriend(String user, String friend) {
        Set<String> set = friends.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(user, set);
        }
        set.add(friend);
    }

    // ---- session ----
    /**
     * The SDK set up by an app process ({@code client}, its application); a new process's SDK starts
     * signed out, while setting it up again in the same process keeps the session.
     */
    synchronized void init(Object client, TIMSdkConfig config) {
        if (client != this.client) {
            this.client = client;
            loginUser = null;
        }
        this.sdkConfig = config;
    }

    public TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
        if (config instanceof com.tencent.imsdk.ext.message.TIMUserConfigMsgExt) {
            revokedListener = ((com.tencent.imsdk.ext.message.TIMUserConfigMsgExt) config).getMessageRevokedListener();
        }
    }

    TIMUserConfig getUserConfig() {
        return userConfig;
    }

    void addMessageListener(TIMMessageListener listener) {
        synchronized (messageListeners) {
            if (!messageListeners.contains(listener)) {
                messageListeners.add(listener);
            }
        }
    }

    void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    /**
     * The user sign the stand-in accepts for an identifier: the hex SHA-256 of
     * {@code "<appid>:<identifier>"}; the server stand-in issues the same value from usersign/get.
     */
    public static String userSig(long appId, String identifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((appId + ":" + identifier).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void login(final String identifier, String sig, final TIMCallBack callBack) {
        if (sdkConfig == null) {
            postError(callBack, ERR_NOT_LOGGED_IN, "sdk not initialized");
            return;
        }
        // The sig is compared locally with userSig rather than checked by a server, so any caller
        // that computes the same SHA-256 value is accepted.
        if (identifier == null || identifier.isEmpty() || sig == null
                || !sig.equals(userSig(sdkConfig.getSdkAppId(), identifier))) {
            postError(callBack, ERR_SIG_INVALID, "user sig invalid");
            return;
        }
        final TIMUserStatusListener kicked;
        synchronized (this) {
            // the same identifier signing in again (another device): the session logged in so far is
            // forced offline, as the service does
            kicked = identifier.equals(loginUser) && userConfig != null ? userConfig.getUserStatusListener() : null;
            loginUser = identifier;
            // An identifier not in the starting data gets an empty profile on first login instead
            // of being refused.
            if (!users.containsKey(identifier)) {
                users.put(identifier, new TIMUserProfile(identifier));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (kicked != null) {
                    kicked.onForceOffline();
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public synchronized String getLoginUser() {
        return loginUser == null ? "" : loginUser;
    }

    public synchronized boolean isLoggedIn() {
        return loginUser != null;
    }

    // ---- conversations ----
    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    /** The logged-in user's conversation, made when first asked for. */
    public synchronized Conversation conversation(TIMConversationType type, String peer) {
        return conversation(getLoginUser(), type, peer);
    }

    private synchronized Conversation conversation(String user, TIMConversationType type, String peer) {
        LinkedHashMap<String, Conversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        Conversation c = map.get(key(type, peer));
        if (c == null) {
            c = new Conversation(type, peer);
            map.put(key(type, peer), c);
        }
        return c;
    }

    /** The logged-in user's conversations, most recent first. */
    public synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        LinkedHashMap<String, Conversation> map = conversations.get(getLoginUser());
        if (map != null) {
            list.addAll(map.values());
        }
        java.util.Collections.sort(list, new java.util.Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        return list;
    }

    private static long lastTime(Conversation c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).timestamp;
    }

    public synchronized long unread(Conversation c) {
        long n = 0;
        for (TIMMessage m : c.messages) {
            if (m.seq > c.readSeq && !getLoginUser().equals(m.sender)) {
                n++;
            }
        }
        return n;
    }

    private synchronized TIMMessage store(String owner, TIMConversationType type, String peer, TIMMessage source,
                                          boolean received) {
        TIMMessage copy = source;
        if (received) {
            copy = new TIMMessage();
            copy.copyFrom(source);
            copy.sender = source.sender;
            copy.timestamp = source.timestamp;
            copy.msgId = source.msgId;
            copy.rand = source.rand;
            copy.status = TIMMessageStatus.SendSucc;
        }
        if (copy.msgId == null) {
            copy.msgId = UUID.randomUUID().toString();
            copy.rand = copy.msgId.hashCode() & 0x7fffffffL;
        }
        if (copy.timestamp == 0) {
            copy.timestamp = System.currentTimeMillis() / 1000;
        }
        Conversation c = conversation(owner, type, peer);
        // One counter numbers every stored copy for all users, so a message's seq is unique across
        // the whole service and not per conversation, which unread and markRead rely on.
        copy.seq = seq++;
        copy.owner = owner;
        copy.conversation = new TIMConversation(type, peer);
        c.messages.add(copy);
        return copy;
    }

    /**
     * Sends the logged-in user's message: checks membership and mute, stores the files of its elements,
     * keeps it in the sender's conversation and delivers a copy to each receiver.
     */
    void send(TIMConversationType type, final String peer, final TIMMessage message,
              final TIMValueCallBack<TIMMessage> callBack) {
        final String self;
        synchronized (this) {
            self = loginUser;
        }
        if (self == null) {
            message.status = TIMMessageStatus.SendFail;
            postError(callBack, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (message.getElementCount() == 0) {
            message.status = TIMMessageStatus.SendFail;
            postError(callBack, ERR_INVALID_PARAMETERS, "message has no element");
            return;
        }
        List<String> receivers = new ArrayList<>();
        synchronized (this) {
            if (type == TIMConversationType.Group) {
                Group group = groups.get(peer);
                if (group == null) {
                    message.status = TIMMessageStatus.SendFail;
                    postError(callBack, ERR_GROUP_NOT_FOUND, "group not found");
                    return;
                }
                Member member = group.members.get(self);
                if (member == null) {
                    message.status = TIMMessageStatus.SendFail;
                    postError(callBack, ERR_NOT_GROUP_MEMBER, "not a group member");
                    return;
                }
                if (member.role == TIMGroupMemberRoleType.Normal
                        && (group.silenceAll || member.silenceUntil > System.currentTimeMillis() / 1000)) {
                    message.status = TIMMessageStatus.SendFail;
                    postError(callBack, ERR_SEND_MUTED, "send message muted");
                    return;
                }
                for (String user : group.members.keySet()) {
                    if (!user.equals(self)) {
                        receivers.add(user);
                    }
                }
            } else if (!peer.equals(self)) {
                receivers.add(peer);
            }
            for (int i = 0; i < message.getElementCount(); i++) {
                try {
                    // Element files are copied into a local temporary folder instead of being
                    // uploaded, and an unreadable file fails the whole send before anything is
                    // stored.
                    message.getElement(i).upload(this);
                } catch (IOException e) {
                    message.status = TIMMessageStatus.SendFail;
                    postError(callBack, ERR_INVALID_PARAMETERS, "file not readable: " + e.getMessage());
                    return;
                }
            }
            message.sender = self;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = TIMMessageStatus.SendSucc;
            // Clearing msgId makes store assign a fresh uuid, so a message object sent twice gets
            // a new id each time, and the receivers' copies share that id.
            message.msgId = null;
            store(self, type, peer, message, false);
            for (String user : receivers) {
                // Every receiver's copy is written at once in memory, with no network delivery and
                // no message listener call for them, since only deliver() notifies the logged-in
                // user.
                store(user, type, type == TIMConversationType.Group ? peer : self, message, true);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }
        });
    }

    /**
     * The other side of the service: {@code sender} sends {@code message} to a group or to {@code peer}
     * (a C2C peer is the receiver); the logged-in user's listeners get it when it reaches them.
     */
    public void deliver(String sender, TIMConversationType type, String peer, TIMMessage message) {
        final List<TIMMessage> incoming = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < message.getElementCount(); i++) {
                try {
                    // Acts for another user with no login or membership check, so any identifier
                    // can post into any group named by peer.
                    message.getElement(i).upload(this);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            message.sender = sender;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = TIMMessageStatus.SendSucc;
            List<String> receivers = new ArrayList<>();
            if (type == TIMConversationType.Group) {
                receivers.addAll(groups.get(peer).members.keySet());
                receivers.remove(sender);
            } else {
                receivers.add(peer);
            }
            store(sender, type, type == TIMConversationType.Group ? peer : peer, message, false);
            for (String user : receivers) {
                TIMMessage copy = store(user, type, type == TIMConversationType.Group ? peer : sender, message, true);
                if (user.equals(loginUser)) {
                    incoming.add(copy);
                }
            }
        }
        if (!incoming.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    List<TIMMessageListener> listeners;
                    synchronized (messageListeners) {
                        listeners = new ArrayList<>(messageListeners);
                    }
                    for (TIMMessageListener listener : listeners) {
                        // A listener returning true stops the rest from seeing the batch, and each
                        // listener gets its own list copy so one cannot change what the next
                        // receives.
                        if (listener.onNewMessages(new ArrayList<>(incoming))) {
                            break;
                        }
                    }
                }
            });
        }
    }

    /** Up to {@code count} messages older than {@code last} (all when null), newest first. */
    synchronized List<TIMMessage> history(TIMConversationType type, String peer, int count, TIMMessage last) {
        Conversation c = conversation(type, peer);
        int end = c.messages.size();
        if (last != null) {
            end = c.messages.indexOf(last);
            if (end < 0) {
                end = 0;
                for (int i = 0; i < c.messages.size(); i++) {
                    if (c.messages.get(i).seq < last.seq) {
                        end = i + 1;
                    }
                }
            }
        }
        List<TIMMessage> list = new ArrayList<>();
        for (int i = end - 1; i >= 0 && list.size() < count; i--) {
            list.add(c.messages.get(i));
        }
        return list;
    }

    synchronized void markRead(TIMConversationType type, String peer, TIMMessage upTo) {
        Conversation c = conversation(type, peer);
        if (upTo != null) {
            c.readSeq = Math.max(c.readSeq, upTo.seq);
        } else if (!c.messages.isEmpty()) {
            c.readSeq = c.messages.get(c.messages.size() - 1).seq;
        }
    }

    /** Removes the stored message from its owner's conversation; false when it is not stored. */
    synchronized boolean remove(TIMMessage message) {
        if (message.owner == null || message.conversation == null) {
            return false;
        }
        Conversation c = conversation(message.owner, message.conversation.getType(), message.conversation.getPeer());
        return c.messages.remove(message);
    }

    void revoke(TIMConversationType type, String peer, final TIMMessage message, final TIMCallBack callBack) {
        final TIMMessageLocator locator;
        synchronized (this) {
            if (loginUser == null) {
                postError(callBack, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (message == null || message.msgId == null || !loginUser.equals(message.sender)) {
                postError(callBack, ERR_INVALID_PARAMETERS, "message cannot be revoked");
                return;
            }
            if (System.currentTimeMillis() / 1000 - message.timestamp > REVOKE_LIMIT_SECONDS) {
                postError(callBack, ERR_REVOKE_TIME_LIMIT, "revoke time limit exceeded");
                return;
            }
            // The revoke reaches every user's copy at once by matching msgId across all stored
            // conversations, with no server round trip.
            for (LinkedHashMap<String, Conversation> map : conversations.values()) {
                for (Conversation c : map.values()) {
                    for (TIMMessage m : c.messages) {
                        if (message.msgId.equals(m.msgId)) {
                            m.status = TIMMessageStatus.HasRevoked;
                        }
                    }
                }
            }
            message.status = TIMMessageStatus.HasRevoked;
            locator = new TIMMessageLocator(message);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
                if (revokedListener != null) {
                    revokedListener.onMessageRevoked(locator);
                }
            }
        });
    }

    // ---- groups ----
    public synchronized Group group(String groupId) {
        return groups.get(groupId);
    }

    public synchronized Member self(String groupId) {
        Group g = groups.get(groupId);
        return g == null ? null : g.members.get(getLoginUser());
    }

    /** The join requests that the logged-in user decides (owner or admin of the group), newest first. */
    public synchronized List<JoinRequest> joinRequestsToDecide() {
        List<JoinRequest> list = new ArrayList<>();
        for (JoinRequest r : joinRequests) {
            Group g = groups.get(r.groupId);
            Member self = g == null ? null : g.members.get(getLoginUser());
            if (self != null && (self.role == TIMGroupMemberRoleType.Owner || self.role == TIMGroupMemberRoleType.Admin)) {
                list.add(r);
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator<JoinRequest>() {
            @Override
            public int compare(JoinRequest a, JoinRequest b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    /** The friend requests sent to the logged-in user, newest first. */
    public synchronized List<FriendRequest> friendRequestsToMe() {
        List<FriendRequest> list = new ArrayList<>();
        for (FriendRequest r : friendRequests) {
            if (r.to.equals(getLoginUser())) {
                list.add(r);
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator<FriendRequest>() {
            @Override
            public int compare(FriendRequest a, FriendRequest b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    // ---- files kept for message elements ----
    synchronized File fileStore() {
        if (fileStore == null) {
            // Kept files live in a fresh temporary folder for each instance, so after reset() the
            // next instance cannot read files kept by the earlier one.
            fileStore = new File(System.getProperty("java.io.tmpdir"), "tim-standin-" + UUID.randomUUID());
            fileStore.mkdirs();
        }
        return fileStore;
    }

    /** Keeps a copy of the file under a new uuid; returns the uuid. */
    public String keep(String path) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException(path);
        }
        String uuid = UUID.randomUUID().toString();
        copy(source, new File(fileStore(), uuid));
        return uuid;
    }

    public long size(String uuid) {
        return new File(fileStore(), uuid).length();
    }

    /** Writes the kept file to {@code path}; reports the result to the callback. */
    public void fetch(final String uuid, final String path, final TIMCallBack callBack) {
        final File kept = uuid == null ? null : new File(fileStore(), uuid);
        try {
            if (kept == null || !kept.isFile()) {
                throw new IOException("no such file");
            }
            File target = new File(path);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            copy(kept, target);
        } catch (IOException e) {
            postError(callBack, ERR_NOT_FOUND, "download failed: " + e.getMessage());
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /** Where a kept file can be downloaded over HTTP (the server stand-in serves the store there). */
    public static String mediaUrl(String uuid) {
        // Builds the URL from the uuid alone, always on the same host, and this class serves
        // nothing there itself.
        return "https://im-media.example/file/" + uuid;
    }

    /** The kept file of a uuid (for the server stand-in). */
    public File keptFile(String uuid) {
        // Removes slashes and ".." from the uuid so the lookup stays inside the store folder.
        return new File(fileStore(), uuid.replace("/", "").replace("..", ""));
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    // ---- callbacks ----
    public void post(Runnable r) {
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(r);
    }

    public void postError(final TIMCallBack callBack, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    public void postError(final TIMValueCallBack<?> callBack, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    public <T> void postValue(final TIMValueCallBack<T> callBack, final T value) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(value);
                }
            }
        });
    }
}
