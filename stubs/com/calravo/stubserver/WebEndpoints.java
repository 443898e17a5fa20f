package com.calravo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;


/**
 * Stand-in for the servers behind the app's H5 shell (not the real services): the message centre's
 * settings (api.php method businessShow, signed "data" form; VIP users get the VIP page and notice)
 * and the images, videos and files that pages hand to sharing (GET /share/images|videos|files/...,
 * any host, so routed and direct requests both reach it). The level status the web view asks for
 * (IMSApiService.getLevelStatus, GET user/bind/get) is answered by {@link ShopEndpoints}, which keeps
 * the users. State starts from stubs/data/web.json.
 */
public class WebEndpoints implements StubServer.Endpoints {

    private static final String MESSAGE_CENTER_HOST = "api-product.example";

    private JSONObject messageCenter;
    private final Set<String> vipUsers = new HashSet<>();
    private final Set<String> images = new HashSet<>();
    private final Set<String> videos = new HashSet<>();
    private JSONObject files;

    @Override
    public synchronized void register(StubServer server, JSONObject data) {
        messageCenter = data.getJSONObject("messageCenter");
        if (messageCenter == null) {
            messageCenter = new JSONObject();
        }
        addAll(vipUsers, messageCenter.getJSONArray("vipUsers"));
        JSONObject share = data.getJSONObject("share");
        if (share == null) {
            share = new JSONObject();
        }
        addAll(images, share.getJSONArray("images"));
        addAll(videos, share.getJSONArray("videos"));
        files = share.getJSONObject("files");
        if (files == null) {
            files = new JSONObject();
        }

        server.route("POST", MESSAGE_CENTER_HOST, "/api.php", this::apiPhp);
        server.route("GET", null, "/share/images/", this::image);
        server.route("GET", null, "/share/videos/", this::video);
        server.route("GET", null, "/share/files/", this::file);
    }

    private static void addAll(Set<String> set, JSONArray values) {
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                set.add(values.getString(i));
            }
        }
    }

    // ---- message centre ----

    private synchronized StubServer.Response apiPhp(StubServer.Request request) {
        JSONObject params = signedData(request);
        if (params == null) {
            return error(401, "sign error");
        }
        if (!"businessShow".equals(params.getString("method"))) {
            return error(404, "unknown method " + params.getString("method"));
        }
        String userId = params.getString("userId");
        if (isEmpty(userId) || "0".equals(userId)) {
            return error(150001, "请先登录");
        }
        boolean vip = vipUsers.contains(userId);
        JSONObject answer = new JSONObject();
        answer.put("vip_status", vip);
        answer.put("notice_ordinary", messageCenter.getString("notice_ordinary"));
        answer.put("notice_vip", messageCenter.getString("notice_vip"));
        answer.put("ordinary_shop_id", messageCenter.getString("ordinary_shop_id"));
        answer.put("vip_shop_id", messageCenter.getString("vip_shop_id"));
        answer.put("button", messageCenter.getJSONArray("button"));
        answer.put("official_service", messageCenter.getString("official_service"));
        return ok(answer);
    }

    // ---- share downloads ----

    private StubServer.Response image(StubServer.Request request) throws Exception {
        String name = request.path.substring("/share/images/".length());
        if (!images.contains(name)) {
            return StubServer.Response.status(404);
        }
        return StubServer.Response.picture(name);
    }

    /** A video's bytes are made from its name, so the same name always gives the same file. */
    private StubServer.Response video(StubServer.Request request) {
        String name = request.path.substring("/share/videos/".length());
        if (!videos.contains(name)) {
            return StubServer.Response.status(404);
        }
        byte[] seed = md5(name);
        byte[] body = new byte[4096];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (seed[i % seed.length] + i);
        }
        return StubServer.Response.bytes("video/mp4", body);
    }

    private StubServer.Response file(StubServer.Request request) {
        String name = request.path.substring("/share/files/".length());
        String content = files.getString(name);
        if (content == null) {
            return StubServer.Response.status(404);
        }
        return StubServer.Response.bytes("application/octet-stream", content.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    /**
     * The "data" form of a signed request, or null when its sign is missing or wrong: the upper-case
     * digest of client version, device id, imei, method and timestamp, as the host signs it.
     */
    private static JSONObject signedData(StubServer.Request request) {
        String data = request.form.get("data");
        if (data == null) {
            return null;
        }
        JSONObject params = JSON.parseObject(data);
        if (params == null || isEmpty(params.getString("timeStamp"))) {
            return null;
        }
        String content = params.getString("client_version") + params.getString("deviceId")
                + params.getString("imei") + params.getString("method") + params.getString("timeStamp");
        return hex(md5(content)).toUpperCase().equals(params.getString("sign")) ? params : null;
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static StubServer.Response ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("status", 0);
        answer.put("message", "ok");
        answer.put("data", data);
        return StubServer.Response.json(answer);
    }

    private static StubServer.Response error(int status, String message) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("info", message);
        return StubServer.Response.json(answer);
    }
}
