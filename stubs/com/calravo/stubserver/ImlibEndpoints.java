/*
 * Serves the customer-service IM routes over one ImlibState and starts one ImSocketServer per
 * registered StubServer, recording it in a weak map so that socketServer can look it up later.
 * Routing either opens a session or reuses the active one, and when a session is created it pushes
 * a conversation-start message over the socket. recent/list sets each listed count back to zero
 * while it holds the state lock. Image uploads need a token from file/getToken, which im/upload
 * checks through takeUploadToken, and the saved images are served back as JPEG under im/files/.
 */
package com.calravo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calravo.stubserver.imlib.ImSocketServer;
import com.calravo.stubserver.imlib.ImlibState;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the customer-service chat's IM HTTP API (not the real service) that imlib's
 * ImRequestHelper posts to, plus its socket server ({@link ImSocketServer}, started here on a free
 * loopback port; connector/get answers with its address). Requests are form posts with "client"
 * (JSON), "query" (JSON), "timestamp" and "sign"; the sign is checked the way the host shadow makes
 * it: upper-case hex MD5 of client + query + timestamp. Answers are {"status":0,"info":..,"data":..};
 * status 2 means the token expired. State is kept in {@link ImlibState}. A recent conversation's count
 * is the number of agent messages the client has not yet had (not acknowledged on the socket and not
 * yet reported by recent/list), which the client adds to its own unread count.
 */
public class ImlibEndpoints implements StubServer.Endpoints {

    /** The socket server started for each stub server, for a run that watches or breaks its connections. */
    private static final Map<StubServer, ImSocketServer> SOCKET_SERVERS = new WeakHashMap<>();

    private ImlibState state;
    private ImSocketServer socketServer;

    public static synchronized ImSocketServer socketServer(StubServer server) {
        return SOCKET_SERVERS.get(server);
    }

    @Override
    public void register(final StubServer server, JSONObject data) {
        state = new ImlibState(data);
        try {
            socketServer = new ImSocketServer(state);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        synchronized (ImlibEndpoints.class) {
            SOCKET_SERVERS.put(server, socketServer);
        }
        server.route("POST", null, "/connector/get", new Signed() {
            @Override
            StubServer.Response answer(JSONObject client, JSONObject query) {
                if (!state.isValidLogin(query.getString("uid"), client.getString("shopToken"))) {
                    return fail(2, "shop token expired");
                }
                JSONObject connector = new JSONObject();
                connector.put("host", socketServer.host());
                connector.put("port", socketServer.port());
                JSONObject result = new JSONObject();
                result.put("connector", connector);
                return ok(result);
            }
        });
        server.route("POST", null, "/question/list", new Signed() {
            @Override
            StubServer.Response answer(JSONObject client, JSONObject query) {
                ImlibState.Shop shop = state.shop(query.getString("shopId"));
                if (shop == null) {
                    return fail(1, "店铺不存在");
                }
                JSONObject result = new JSONObject();
                result.put("isUseRobot", shop.useRobot());
                result.put("isExistSession", state.activeSession(query.getString("uid"), shop.id()) != null);
                JSONArray questions = shop.data.getJSONArray("questions");
                result.put("questionList", questions == null ? new JSONArray() : questions);
                return ok(result);
            }
        });
        server.route("POST", null, "/user/route", new Signed() {
            @Override
            StubServer.Response answer(JSONObject client, JSONObject query) {
                return route(query, false);
            }
        });
        server.route("POST", null, "/user/manRoute", new Signed() {
            @Override
            StubServer.Response answer(JSONObject client, JSONObject query) {
                return route(query, true);
            }
        });
        server.route("POST", null, "/user/setScore", new Signed() {
            @Override
            StubServer.Response answer(JSONObject client, JSONObject query) {
                ImlibState.Session session = state.session(query.getString("sessionId"));
                int score = query.getIntValue("score");
                if (session == null) {
                    return fail(1, "会话不存在");
                }
                if (score < 1 || score > 5) {
                    return fail(1, "评分须为1到5");
                }
                session.score = score;
                return ok(null);
            }
        });
        server.route("POST", null, "/recent/list", new Signed() {
            @Override
            StubServer.Response answer(JSONObject client, JSONObject query) {
                JSONArray list = new JSONArray();
                // listing and clearing the counts is one step: two syncs at once must not both report them
                synchronized (state) {
                    for (ImlibState.Conversation conversation : state.conversations(query.getString("uid"))) {
                        ImlibState.Shop shop = state.shop(conversation.shopId);
                        JSONObject chatMsg = new JSONObject();
                        chatMsg.put("msg_format", conversation.msgFormat);
                        chatMsg.put("content", conversation.content);
                        chatMsg.put("property", conversation.property);
                        chatMsg.put("session_id", conversation.sessionId);
                        chatMsg.put("url", conversation.url);
                        JSONObject msg = new JSONObject();
                        msg.put("time", conversation.time);
                        msg.put("chat_msg", chatMsg);
                        JSONObject row = new JSONObject();
                        row.put("shopId", conversation.shopId);
                        row.put("count", conversation.count);
                        row.put("msg", msg.toJSONString());
                        row.put("shopModel", shop == null ? null : shop.shopModel());
                        list.add(row);
                        // the count reports messages the client has not had yet; once listed it has them
                        conversation.count = 0;
                    }
                }
                JSONObject result = new JSONObject();
                result.put("list", list);
                return ok(result);
            }
        });
        server.route("POST", null, "/recent/delete", new Signed() {
            @Override
            StubServer.Response answer(JSONObject client, JSONObject query) {
                if (!state.removeConversation(query.getString("uid"), query.getString("shopId"))) {
                    return fail(3, "会话不存在");
                }
                return ok(null);
            }
        });
        server.route("POST", null, "/file/getToken", new Signed() {
            @Override
            StubServer.Response answer(JSONObject client, JSONObject query) {
                JSONObject uploadModel = new JSONObject();
                uploadModel.put("imgUploadUrl", server.origin() + "/im/upload");
                uploadModel.put("uploadToken", state.issueUploadToken(client.getString("userId")));
                JSONObject result = new JSONObject();
                result.put("uploadModel", uploadModel);
                return ok(result);
            }
        });
        server.route("POST", null, "/im/upload", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request request) throws Exception {
                if (!state.takeUploadToken(request.param("uploadToken"))) {
                    return fail(4, "upload token invalid");
                }
                String dataStream = request.param("dataStream");
                byte[] bytes = Base64.getMimeDecoder().decode(dataStream == null ? "" : dataStream.replace(' ', '+'));
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                if (image == null) {
                    return fail(1, "not an image");
                }
                String name = state.saveFile(bytes);
                JSONObject info = new JSONObject();
                info.put("url", server.origin() + "/im/files/" + name);
                info.put("width", image.getWidth());
                info.put("height", image.getHeight());
                JSONObject body = new JSONObject();
                body.put("status", 0);
                body.put("info", info);
                return StubServer.Response.json(body);
            }
        });
        server.route("GET", null, "/im/files/", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request request) {
                byte[] bytes = state.file(request.path.substring("/im/files/".length()));
                return bytes == null ? StubServer.Response.status(404) : StubServer.Response.bytes("image/jpeg", bytes);
            }
        });
    }

    /**
     * Assigns an agent: user/route gives the shop's robot when it uses one, else its first agent;
     * user/manRoute (a transfer to a human) gives the next human agent. A new session, or a new agent,
     * is announced to the user over the socket with a conversation-start message.
     */
    private StubServer.Response route(JSONObject query, boolean toHuman) {
        String uid = query.getString("uid");
        ImlibState.Shop shop = state.shop(query.getString("shopId"));
        if (shop == null) {
            return fail(1, "店铺不存在");
        }
        List<String> waiters = shop.waiters();
        String waiter;
        ImlibState.Session current = state.activeSession(uid, shop.id());
        if (!toHuman && shop.useRobot() && shop.robotWaiter() != null) {
            waiter = current != null ? current.waiter : shop.robotWaiter();
        } else if (waiters.isEmpty()) {
            return fail(1, "暂无客服");
        } else if (toHuman && current != null && waiters.contains(current.waiter)) {
            waiter = waiters.get((waiters.indexOf(current.waiter) + 1) % waiters.size());
        } else {
            waiter = current != null && !toHuman ? current.waiter : waiters.get(0);
        }
        boolean[] created = new boolean[1];
        ImlibState.Session session = state.openSession(uid, shop.id(), waiter, created);
        if (created[0]) {
            JSONObject customer = new JSONObject();
            customer.put("user_id", waiter);
            socketServer.pushFromAgent(uid, shop.id(), waiter, 7, "客服" + waiter + "为您服务",
                    customer.toJSONString(), session.id);
        }
        JSONObject recent = new JSONObject();
        recent.put("uid", waiter);
        JSONObject waiterInfo = new JSONObject();
        waiterInfo.put("sessionId", session.id);
        waiterInfo.put("sessionRecent", recent);
        JSONObject result = new JSONObject();
        result.put("shopId", shop.id());
        result.put("shopModel", shop.shopModel());
        result.put("waiter", waiterInfo);
        return ok(result);
    }

    private static StubServer.Response ok(JSONObject data) {
        JSONObject body = new JSONObject();
        body.put("status", 0);
        body.put("info", "Success");
        body.put("data", data);
        return StubServer.Response.json(body);
    }

    private static StubServer.Response fail(int status, String info) {
        JSONObject body = new JSONObject();
        body.put("status", status);
        body.put("info", info);
        return StubServer.Response.json(body);
    }

    /** A signed IM API request: the sign must match, then client and query are handed on. */
    private abstract static class Signed implements StubServer.Handler {
        @Override
        public StubServer.Response handle(StubServer.Request request) {
            String client = request.param("client");
            String query = request.param("query");
            String timestamp = request.param("timestamp");
            if (client == null || query == null || timestamp == null
                    || !md5Upper(client + query + timestamp).equals(request.param("sign"))) {
                return fail(1, "sign error");
            }
            return answer(JSON.parseObject(client), JSON.parseObject(query));
        }

        abstract StubServer.Response answer(JSONObject client, JSONObject query);
    }

    private static String md5Upper(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
