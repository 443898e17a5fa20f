/*
 * Serves the app's HTTP calls from one JSON document that register receives, fills out and keeps
 * changing; every handler is synchronized on the same instance. register adds any missing section,
 * indexes seeded passport accounts by union id and token, renders the ad PNGs and the skin zip
 * into an in-memory file table, and then binds each host and path to a handler. Sign-in runs in
 * order: the access_token call spends a code and records the token's openid, userinfo needs that
 * token, passport reg_user_by_3rd finds or creates the account, and bind_recommend needs that
 * account's token. Settings answers point the skin at the generated zip and give its MD5.
 */
package com.calravo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app shell's servers (not the real services): H5 version, settings (tabs, search,
 * skin), splash ads, the domain config, home tabs, upgrade, cart count, the skin zip and ad images,
 * the passport (third-party registration, recommender binding), WeChat's OAuth sign-in
 * (access_token, userinfo) and an IP-information service (the caller's address with its location and
 * operator). State starts from stubs/data/app.json and changes with the requests:
 * auth codes are used up, sign-ins create accounts and tokens, bindings change the guider status.
 * Signed requests are checked the way the host signs them (MD5 of the sorted parameters).
 */
public class AppEndpoints implements StubServer.Endpoints {

    private JSONObject data;
    private final Map<String, JSONObject> accountsByUnionId = new LinkedHashMap<>();
    private final Map<String, String> unionIdByToken = new HashMap<>();
    private final Map<String, String> openIdByAccessToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 10001;

    @Override
    public synchronized void register(StubServer server, JSONObject data) {
        // Without a data file the app's services start empty.
        this.data = data;
        for (String key : new String[]{"h5", "msDomain", "settings", "update", "carts", "wechat", "passport", "ipInfo"}) {
            if (data.getJSONObject(key) == null) {
                data.put(key, new JSONObject());
            }
        }
        for (String key : new String[]{"ads", "homeTabs"}) {
            if (data.getJSONArray(key) == null) {
                data.put(key, new JSONArray());
            }
        }
        JSONObject settings = data.getJSONObject("settings");
        if (settings.getJSONObject("tab_info") == null) {
            settings.put("tab_info", new JSONObject());
        }
        JSONObject weChat = data.getJSONObject("wechat");
        if (weChat.getJSONArray("users") == null) {
            weChat.put("users", new JSONArray());
        }
        if (weChat.getJSONObject("codes") == null) {
            weChat.put("codes", new JSONObject());
        }
        if (data.getJSONObject("passport").getJSONArray("guiders") == null) {
            data.getJSONObject("passport").put("guiders", new JSONArray());
        }
        JSONArray accounts = data.getJSONObject("passport").getJSONArray("accounts");
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                JSONObject account = accounts.getJSONObject(i);
                accountsByUnionId.put(account.getString("union_id"), account);
                unionIdByToken.put(account.getString("token"), account.getString("union_id"));
            }
        }
        buildFiles();

        server.route("GET", "h5.example", "/app/version/cctui_version.json", this::h5Version);
        server.route("POST", "ads-api.example", "/chuchutui/v1/settings", this::settings);
        server.route("POST", "ads-api.example", "/chuchutui/v1/tab", this::homeTabs);
        server.route("POST", "ads-api.example", "/chuchutui/v1/upgrade", this::upgrade);
        server.route("POST", "ads-api.adserver.example", "/chuchutui/v1/animation", this::ads);
        server.route("GET", "static.example", "/Public/app/", this::domainConfig);
        server.route("GET", "static.example", "/files/", this::file);
        server.route("GET", "api.weixin.qq.com", "/sns/oauth2/access_token", this::weChatAccessToken);
        server.route("GET", "api.weixin.qq.com", "/sns/userinfo", this::weChatUserInfo);
        server.route("POST", "passport-api.example", "/api.php", this::passport);
        server.route("POST", "cart-api.example", "/api.php", this::cart);
        server.route("GET", "ip-info.example", "/json", this::ipInfo);
    }

    // ---- start ----

    private synchronized StubServer.Response h5Version(StubServer.Request request) {
        JSONObject answer = new JSONObject();
        answer.put("version", data.getJSONObject("h5").getIntValue("version"));
        return StubServer.Response.json(answer);
    }

    private synchronized StubServer.Response settings(StubServer.Request request) {
        if (!signedParamsValid(request.query, request.form)) {
            return envelope(40001, "sign error", null);
        }
        JSONObject settings = (JSONObject) data.getJSONObject("settings").clone();
        JSONObject tabInfo = (JSONObject) settings.getJSONObject("tab_info").clone();
        JSONObject skin = tabInfo.getJSONObject("skin");
        if (skin != null && files.containsKey(skin.getString("name"))) {
            skin = (JSONObject) skin.clone();
            String name = skin.getString("name");
            skin.put("download", "https://static.example/files/" + name);
            skin.put("md5", md5Hex(files.get(name)));
            skin.remove("name");
            tabInfo.put("skin", skin);
        }
        settings.put("tab_info", tabInfo);
        return envelope(0, "ok", settings);
    }

    private synchronized StubServer.Response ads(StubServer.Request request) {
        JSONObject client = JSON.parseObject(request.param("client"));
        Map<String, String> base = new HashMap<>();
        for (String key : new String[]{"module", "function", "pid"}) {
            base.put(key, request.param(key));
        }
        JSONObject answer = new JSONObject();
        if (client == null || !signedParamsValid(toStrings(client), base)) {
            answer.put("code", 40001);
            return StubServer.Response.json(answer);
        }
        long now = System.currentTimeMillis() / 1000;
        JSONArray current = new JSONArray();
        for (Object o : data.getJSONArray("ads")) {
            JSONObject ad = (JSONObject) o;
            if (ad.getLongValue("end_time") >= now) {
                current.add(ad);
            }
        }
        JSONObject adData = new JSONObject();
        adData.put("animation_list", current);
        answer.put("code", 0);
        answer.put("data", adData);
        return StubServer.Response.json(answer);
    }

    private synchronized StubServer.Response domainConfig(StubServer.Request request) {
        if (!request.path.equals("/Public/app/ms_domain.json")) {
            return StubServer.Response.status(404);
        }
        return StubServer.Response.json(data.getJSONObject("msDomain"));
    }

    private synchronized StubServer.Response file(StubServer.Request request) {
        byte[] content = files.get(request.path.substring("/files/".length()));
        if (content == null) {
            return StubServer.Response.status(404);
        }
        return StubServer.Response.bytes(request.path.endsWith(".zip") ? "application/zip" : "image/png", content);
    }

    // ---- main ----

    private synchronized StubServer.Response homeTabs(StubServer.Request request) {
        if (!signedParamsValid(request.query, request.form)) {
            return envelope(40001, "sign error", null);
        }
        return envelope(0, "ok", data.getJSONArray("homeTabs"));
    }

    /**
     * An upgrade is offered when the latest version is newer than the client's ("cv").
     */
    private synchronized StubServer.Response upgrade(StubServer.Request request) {
        JSONObject answer = new JSONObject();
        if (!signedParamsValid(request.query, request.form)) {
            answer.put("code", 40001);
            return StubServer.Response.json(answer);
        }
        JSONObject latest = data.getJSONObject("update");
        JSONObject info = new JSONObject();
        boolean newer = compareVersions(latest.getString("version"), request.query.get("cv")) > 0
                && request.param("app_partner_id") != null && request.param("app_partner_id").equals(latest.getString("partner_id"));
        info.put("hasUpdate", newer);
        if (newer) {
            info.put("version", latest.getString("version"));
            info.put("updateLog", latest.getString("updateLog"));
            info.put("fileUrl", latest.getString("fileUrl"));
            info.put("fileMd5", latest.getString("fileMd5"));
            info.put("continue", latest.getBooleanValue("continue"));
        }
        JSONObject updateData = new JSONObject();
        updateData.put("upgradeInfo", info);
        answer.put("code", 0);
        answer.put("data", updateData);
        return StubServer.Response.json(answer);
    }

    private synchronized StubServer.Response cart(StubServer.Request request) {
        JSONObject body = requestData(request);
        if (body == null || !"cct_goods_cart_tally".equals(body.getString("method"))) {
            return envelope(40002, "unknown method", null);
        }
        JSONObject counts = data.getJSONObject("carts");
        JSONObject cart = new JSONObject();
        cart.put("goodscart_num", counts == null ? 0 : counts.getIntValue(body.getString("union_id")));
        return envelope(0, "ok", cart);
    }

    /** The IP-information service: the caller's address, with its location and operator from the data. */
    private synchronized StubServer.Response ipInfo(StubServer.Request request) {
        JSONObject known = data.getJSONObject("ipInfo").getJSONObject(request.remoteAddress);
        JSONObject answer = new JSONObject();
        answer.put("ip", request.remoteAddress);
        answer.put("location", known == null ? "" : nz(known.getString("location")));
        answer.put("isp", known == null ? "" : nz(known.getString("isp")));
        return StubServer.Response.json(answer);
    }

    // ---- account ----

    private synchronized StubServer.Response weChatAccessToken(StubServer.Request request) {
        JSONObject weChat = data.getJSONObject("wechat");
        // A wrong appid and a wrong secret both give 40125 here, while WeChat itself reports an
        // invalid appid as 40013.
        if (weChat.getString("appid") == null || !weChat.getString("appid").equals(request.query.get("appid"))
                || !String.valueOf(weChat.getString("secret")).equals(request.query.get("secret"))
                || !"authorization_code".equals(request.query.get("grant_type"))) {
            return weChatError(40125, "invalid appid or secret");
        }
        // A code is good for one exchange.
        String openId = (String) weChat.getJSONObject("codes").remove(request.query.get("code"));
        if (openId == null) {
            return weChatError(40029, "invalid code");
        }
        JSONObject user = weChatUser(openId);
        // The token stays valid for the life of this object. expires_in says 7200, but nothing
        // here ever expires it, while WeChat's access tokens lapse after that many seconds.
        String accessToken = "wx-at-" + UUID.randomUUID();
        openIdByAccessToken.put(accessToken, openId);
        JSONObject answer = new JSONObject();
        answer.put("access_token", accessToken);
        answer.put("expires_in", 7200);
        // The refresh token is not stored and no route accepts it; WeChat's refresh_token endpoint
        // has no counterpart here.
        answer.put("refresh_token", "wx-rt-" + UUID.randomUUID());
        answer.put("openid", openId);
        // The scope is always snsapi_userinfo, whereas WeChat reports the scope the user actually
        // granted.
        answer.put("scope", "snsapi_userinfo");
        answer.put("unionid", user == null ? null : user.getString("unionid"));
        return StubServer.Response.json(answer);
    }

    private synchronized StubServer.Response weChatUserInfo(StubServer.Request request) {
        String openId = openIdByAccessToken.get(request.query.get("access_token"));
        if (openId == null || !openId.equals(request.query.get("openid"))) {
            return weChatError(40001, "invalid access_token");
        }
        return StubServer.Response.json(weChatUser(openId));
    }

    /**
     * reg_user_by_3rd signs a WeChat user in (creating the account on first sign-in);
     * bind_recommend binds the signed-in user to a guider, by the guider's sign (invite type 0)
     * or an invite code (type 1; empty skips the recommender).
     */
    private synchronized StubServer.Response passport(StubServer.Request request) {
        JSONObject body = requestData(request);
        if (body == null) {
            return envelope(40001, "sign error", null);
        }
        String method = body.getString("method");
        String unionId = body.getString("union_id");
        if ("reg_user_by_3rd".equals(method)) {
            if (unionId == null || weChatUserByUnionId(unionId) == null) {
                return envelope(40003, "unknown wechat user", null);
            }
            JSONObject account = accountsByUnionId.get(unionId);
            if (account == null) {
                account = newAccount(unionId, JSON.parseObject(body.getString("user_info")));
            }
            return envelope(0, "ok", loginData(account));
        }
        if ("bind_recommend".equals(method)) {
            JSONObject account = accountsByUnionId.get(unionIdByToken.get(body.getString("token")));
            if (account == null || !account.getString("union_id").equals(unionId)) {
                return envelope(150001, "please log in", null);
            }
            JSONObject guider;
            if ("0".equals(body.getString("invite_type"))) {
                guider = guiderBy("guider_sign", body.getString("guider_sign"));
                if (guider == null) {
                    return envelope(40004, "unknown recommender", null);
                }
            } else {
                String code = body.getString("invite_code");
                guider = code == null || code.isEmpty() ? null : guiderBy("invite_code", code);
                if (code != null && !code.isEmpty() && guider == null) {
                    return envelope(40005, "invite code not found", null);
                }
            }
            account.put("guider", guider == null ? null : guider.getString("guider_sign"));
            account.put("lock_status", 1);
            return envelope(0, "ok", loginData(account));
        }
        return envelope(40002, "unknown method", null);
    }

    private JSONObject newAccount(String unionId, JSONObject userInfo) {
        JSONObject passport = data.getJSONObject("passport");
        JSONObject account = new JSONObject();
        account.put("union_id", unionId);
        account.put("user_id", String.valueOf(nextUserId++));
        account.put("token", "tk-" + UUID.randomUUID());
        account.put("head_image_url", userInfo == null ? null : userInfo.getString("head_image_url"));
        // A new user starts with the recommender the invitation named, still to be confirmed.
        account.put("guider", passport.getString("defaultGuider"));
        account.put("lock_status", passport.getString("defaultGuider") == null ? 2 : 0);
        accountsByUnionId.put(unionId, account);
        unionIdByToken.put(account.getString("token"), unionId);
        return account;
    }

    private JSONObject loginData(JSONObject account) {
        JSONObject login = new JSONObject();
        login.put("token", account.getString("token"));
        login.put("userId", account.getString("user_id"));
        JSONObject userInfo = new JSONObject();
        userInfo.put("head_image_url", account.getString("head_image_url"));
        login.put("user_info", userInfo);
        JSONObject guider = guiderBy("guider_sign", account.getString("guider"));
        JSONObject guiderInfo = new JSONObject();
        if (guider != null) {
            guiderInfo.put("nick_name", guider.getString("nick_name"));
            guiderInfo.put("head_img_url", guider.getString("head_img_url"));
            guiderInfo.put("guider_sign", guider.getString("guider_sign"));
            guiderInfo.put("guider_cct_uid", guider.getString("guider_cct_uid"));
        }
        guiderInfo.put("lock_status", account.getIntValue("lock_status"));
        login.put("guider_info", guiderInfo);
        return login;
    }

    private JSONObject guiderBy(String key, String value) {
        if (value == null) {
            return null;
        }
        for (Object o : data.getJSONObject("passport").getJSONArray("guiders")) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject weChatUser(String openId) {
        for (Object o : data.getJSONObject("wechat").getJSONArray("users")) {
            if (openId.equals(((JSONObject) o).getString("openid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject weChatUserByUnionId(String unionId) {
        for (Object o : data.getJSONObject("wechat").getJSONArray("users")) {
            if (unionId.equals(((JSONObject) o).getString("unionid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- helpers ----

    /**
     * The "data" JSON of an api.php request, or null when its sign (MD5 of client version, device
     * id, imei, method and time stamp, upper case) does not match.
     */
    private static JSONObject requestData(StubServer.Request request) {
        JSONObject body = JSON.parseObject(request.param("data"));
        if (body == null) {
            return null;
        }
        String expected = md5Hex((nz(body.getString("client_version")) + nz(body.getString("deviceId"))
                + nz(body.getString("imei")) + nz(body.getString("method")) + nz(body.getString("timeStamp")))
                .getBytes(StandardCharsets.UTF_8)).toUpperCase();
        return expected.equals(body.getString("sign")) ? body : null;
    }

    /**
     * "sg" signs the signed fields together with the caller's parameters: MD5 of the keys and
     * values in key order.
     */
    static boolean signedParamsValid(Map<String, String> signed, Map<String, String> params) {
        String sign = signed.get("sg");
        if (sign == null) {
            return false;
        }
        TreeMap<String, String> all = new TreeMap<>(signed);
        all.remove("sg");
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!all.containsKey(e.getKey())) {
                all.put(e.getKey(), e.getValue());
            }
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            content.append(e.getKey()).append(e.getValue());
        }
        return sign.equals(md5Hex(content.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static Map<String, String> toStrings(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> e : object.entrySet()) {
            map.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return map;
    }

    private static StubServer.Response envelope(int status, String message, Object payload) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("bid", 0);
        answer.put("message", message);
        answer.put("data", payload);
        return StubServer.Response.json(answer);
    }

    private static StubServer.Response weChatError(int code, String message) {
        JSONObject answer = new JSONObject();
        answer.put("errcode", code);
        answer.put("errmsg", message);
        return StubServer.Response.json(answer);
    }

    static int compareVersions(String a, String b) {
        String[] x = nz(a).split("\\.");
        String[] y = nz(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static String md5Hex(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The ad images and the skin zip (one icon per tab icon name, in a "skin" folder), made from the
     * starting data.
     */
    private void buildFiles() {
        for (Object o : data.getJSONArray("ads")) {
            JSONObject ad = (JSONObject) o;
            String url = ad.getString("img_url");
            files.put(url.substring(url.lastIndexOf('/') + 1), png(new Color(0xff516a), 360, 640));
        }
        JSONObject tabInfo = data.getJSONObject("settings").getJSONObject("tab_info");
        JSONObject skin = tabInfo.getJSONObject("skin");
        if (skin == null || tabInfo.getJSONArray("bottom_tab") == null) {
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Object o : tabInfo.getJSONArray("bottom_tab")) {
                JSONObject tab = (JSONObject) o;
                for (String key : new String[]{"icon_name", "checked_icon_name"}) {
                    // The app unpacks the zip into its files directory; the icons sit in "skin/".
                    ZipEntry entry = new ZipEntry("skin/" + tab.getString(key));
                    entry.setTime(0);
                    out.putNextEntry(entry);
                    out.write(png(key.startsWith("checked") ? new Color(0xf83f3f) : new Color(0x555555), 48, 48));
                    out.closeEntry();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put(skin.getString("name"), zip.toByteArray());
    }

    private static byte[] png(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
