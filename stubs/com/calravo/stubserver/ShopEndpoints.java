package com.calravo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;


/**
 * Stand-in for the micro shop's servers (not the real services): the endpoints of
 * {@code IMSApiService} (product detail, level status, button style, product status, coupons, cart,
 * sales division, comments, material, QR posters) and the picture downloads of
 * {@code MultiPictureDownloader}. State lives in memory, seeded from {@code shop.json}; every answer
 * is computed from that state and the request. Envelope: {"status": 0, "message": .., "info": ..,
 * "data": ..}; status 0 is success.
 */
public class ShopEndpoints implements StubServer.Endpoints {

    /** The hosts of the shared "api.php" path (product and coupon services, release and debug). */
    private static final String[] API_PHP_HOSTS = {
            "api-product.mall.example", "dev-main.api-product.mall.example", "dev-api.api-product.mall.example",
            "api-coupon.mall.example", "dev-main.api-coupon.mall.example"};

    private static final int MATERIAL_PAGE_SIZE = 10;
    private static final int COMMENT_PAGE_SIZE = 20;

    private JSONObject users;
    private JSONObject ads;
    private JSONObject products;
    private List<JSONObject> coupons = new ArrayList<>();
    private final Map<Integer, Set<String>> couponClaims = new HashMap<>();
    private JSONObject comments;
    private String commentTip;
    private final List<JSONObject> materials = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    /** uid -> sku id -> quantity in the cart. */
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private final Set<String> images = new HashSet<>();
    private String imageHost;

    @Override
    public void register(StubServer server, JSONObject data) {
        users = obj(data, "users");
        ads = obj(data, "ads");
        products = obj(data, "products");
        comments = obj(data, "comments");
        commentTip = data.getString("comment_tip");
        imageHost = data.getString("imageHost");
        for (Object o : arr(data, "coupons")) {
            coupons.add((JSONObject) o);
        }
        for (Object o : arr(data, "materials")) {
            materials.add((JSONObject) o);
        }
        for (Object o : arr(data, "orders")) {
            orders.add((JSONObject) o);
        }
        collectImages(data);

        for (String host : API_PHP_HOSTS) {
            server.route("POST", host, "/api.php", this::apiPhp);
        }
        server.route("GET", null, "/user/bind/get", this::levelStatus);
        server.route("GET", null, "/chuchutui/v1/product_status", this::productStatus);
        server.route("POST", null, "/api/cart/cctadd", this::addToCart);
        server.route("POST", null, "/api/order/salesdivision", this::salesDivision);
        server.route("GET", null, "/product/inspection", this::materialPage);
        server.route("POST", null, "/material/delete", this::deleteMaterial);
        server.route("POST", null, "/share/short/pid", this::qrByPid);
        server.route("POST", null, "/share/short/get", this::qrByAdId);
        if (imageHost != null) {
            server.route("GET", imageHost, "/", this::image);
        }
    }

    // ---- api.php: the signed "data" form names the method ----

    private synchronized StubServer.Response apiPhp(StubServer.Request request) {
        JSONObject params = signedData(request);
        if (params == null) {
            return error(401, "sign error");
        }
        String method = params.getString("method");
        if ("product_detail".equals(method)) {
            return productDetail(params);
        } else if ("rate_list".equals(method)) {
            return commentPage(params);
        } else if ("dwxk_coupon_product".equals(method)) {
            return couponData(params);
        } else if ("accpt_coupon".equals(method)) {
            return obtainCoupon(params);
        } else if ("businessShow".equals(method)) {
            return buttonStyle(params);
        }
        return error(404, "unknown method " + method);
    }

    private StubServer.Response productDetail(JSONObject params) {
        JSONObject entry = products.getJSONObject(params.getString("product_id"));
        if (entry == null) {
            return error(1, "商品不存在");
        }
        String productId = params.getString("product_id");
        JSONObject product = (JSONObject) entry.getJSONObject("product").clone();
        int stocks = 0;
        for (Object sku : arr(product, "sku_array")) {
            stocks += parseInt(((JSONObject) sku).getString("stock"));
        }
        product.put("stocks", stocks);
        JSONArray rates = commentsOf(productId);
        JSONObject best = new JSONObject();
        best.put("total_num", rates.size());
        JSONArray leading = new JSONArray();
        for (int i = 0; i < rates.size() && i < 2; i++) {
            JSONObject rate = rates.getJSONObject(i);
            JSONObject c = new JSONObject();
            c.put("nick_name", rate.getString("nick"));
            c.put("head_img", rate.getString("head_image_url"));
            c.put("content", rate.getString("rate_content"));
            leading.add(c);
        }
        best.put("comment_list", leading);
        product.put("best_comment", best);

        JSONObject faillist = new JSONObject();
        faillist.put("total", rates.size());
        faillist.put("with_img_count", withImages(rates).size());
        faillist.put("comment_tip", commentTip);

        JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
        data.put("product", product);
        data.put("faillist", faillist);
        data.put("request_data", entry.getJSONObject("request_data"));
        return ok(data);
    }

    private StubServer.Response commentPage(JSONObject params) {
        String productId = params.getString("product_id");
        if (products.getJSONObject(productId) == null) {
            return error(1, "商品不存在");
        }
        JSONArray rates = commentsOf(productId);
        // rate_type 1 keeps the comments with pictures; anything else is all of them.
        List<Object> filtered = "1".equals(params.getString("rate_type")) ? withImages(rates) : rates;
        int page = Math.max(1, parseInt(params.getString("page")));
        int size = parseInt(params.getString("pageSize"));
        if (size <= 0) {
            size = COMMENT_PAGE_SIZE;
        }
        int from = Math.min((page - 1) * size, filtered.size());
        int to = Math.min(from + size, filtered.size());
        JSONObject data = new JSONObject();
        JSONArray list = new JSONArray();
        for (Object rate : filtered.subList(from, to)) {
            JSONObject r = (JSONObject) ((JSONObject) rate).clone();
            r.put("product_id", Long.parseLong(productId));
            r.put("has_img", arr(r, "rate_imgs").isEmpty() ? 0 : 1);
            list.add(r);
        }
        data.put("list", list);
        boolean hasNext = to < filtered.size();
        data.put("has_next", hasNext);
        if (hasNext) {
            Map<String, String> next = new HashMap<>();
            next.put("page", String.valueOf(page + 1));
            next.put("pageSize", String.valueOf(size));
            data.put("next_query", next);
        }
        return ok(data);
    }

    private StubServer.Response couponData(JSONObject params) {
        String productId = params.getString("productId");
        String couponId = params.getString("couponId");
        JSONObject coupon = findCoupon(couponId);
        JSONObject entry = products.getJSONObject(productId);
        if (coupon == null || entry == null || !productId.equals(coupon.getString("product_id"))) {
            return error(1, "优惠券不存在");
        }
        JSONObject data = new JSONObject();
        data.put("id", String.valueOf(coupon.getIntValue("id")));
        JSONObject bean = (JSONObject) coupon.clone();
        bean.remove("product_id");
        bean.remove("remaining");
        data.put("coupon", bean);
        JSONObject product = entry.getJSONObject("product");
        JSONObject p = new JSONObject();
        p.put("product_id", productId);
        p.put("cn_title", product.getString("title"));
        p.put("current_price", product.getString("sales_price"));
        data.put("product", p);
        JSONObject shop = new JSONObject();
        shop.put("shop_id", product.getString("shop_id"));
        shop.put("cn_name", product.getJSONObject("shop_info").getString("cn_name"));
        data.put("shop", shop);
        return ok(data);
    }

    private StubServer.Response obtainCoupon(JSONObject params) {
        String couponId = params.getString("id");
        String uid = params.getString("userId");
        JSONObject coupon = findCoupon(couponId);
        JSONObject data = new JSONObject();
        data.put("id", couponId);
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        if (coupon == null) {
            answer.put("status", 1);
            answer.put("info", "优惠券不存在");
            return StubServer.Response.json(answer);
        }
        Set<String> claimed = couponClaims.computeIfAbsent(coupon.getIntValue("id"), k -> new HashSet<>());
        if (claimed.contains(uid)) {
            answer.put("status", 2);
            answer.put("info", "您已领取过该优惠券");
        } else if (coupon.getIntValue("remaining") <= 0) {
            answer.put("status", 3);
            answer.put("info", "优惠券已领完");
        } else {
            claimed.add(uid);
            coupon.put("remaining", coupon.getIntValue("remaining") - 1);
            answer.put("status", 0);
            answer.put("info", "领取成功");
        }
        return StubServer.Response.json(answer);
    }

    private StubServer.Response buttonStyle(JSONObject params) {
        JSONObject user = users.getJSONObject(params.getString("userId"));
        JSONObject data = new JSONObject();
        JSONArray button = new JSONArray();
        // Sellers get the "seller" button, which also opens the material tab.
        if (user != null && user.getBooleanValue("seller")) {
            button.add("seller");
        }
        data.put("button", button);
        data.put("vip_status", user != null && user.getBooleanValue("seller"));
        return ok(data);
    }

    // ---- GET and form endpoints signed with common query parameters ----

    private synchronized StubServer.Response levelStatus(StubServer.Request request) {
        if (!commonSigned(request)) {
            return error(401, "sign error");
        }
        JSONObject user = users.getJSONObject(request.query.get("uid"));
        JSONObject data = new JSONObject();
        if (user != null) {
            data.put("cck_uid", user.getString("cck_uid"));
            data.put("business_status", user.getBooleanValue("seller") ? 1 : 0);
            JSONObject level = new JSONObject();
            level.put("level_status", user.getIntValue("level_status"));
            data.put("level_info", level);
        }
        return ok(data);
    }

    private synchronized StubServer.Response productStatus(StubServer.Request request) {
        if (!commonSigned(request, "product_id")) {
            return error(401, "sign error");
        }
        JSONObject entry = products.getJSONObject(request.query.get("product_id"));
        if (entry == null) {
            return error(1, "商品不存在");
        }
        JSONObject activity = entry.getJSONObject("activity");
        long now = System.currentTimeMillis() / 1000;
        JSONObject data = new JSONObject();
        data.put("sys_time", now);
        data.put("active_type", activity == null ? 0 : activity.getIntValue("active_type"));
        // status is the start of the product's activity; the buttons stay off until then.
        data.put("status", activity == null ? 0 : now + activity.getLongValue("start_in"));
        return ok(data);
    }

    private synchronized StubServer.Response addToCart(StubServer.Request request) {
        JSONObject params = signedData(request);
        if (params == null) {
            return error(401, "sign error");
        }
        if (!"cct_add_goods_cart".equals(params.getString("method"))) {
            return error(404, "unknown method");
        }
        String uid = params.getString("userId");
        Map<String, Integer> cart = carts.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        Map<String, Integer> adding = new LinkedHashMap<>();
        for (Object o : arr(params, "product_list")) {
            JSONObject item = (JSONObject) o;
            JSONObject entry = products.getJSONObject(item.getString("product_id"));
            JSONObject sku = entry == null ? null : findSku(entry, item.getString("product_sku_id"));
            int num = parseInt(item.getString("buy_num"));
            if (sku == null || num <= 0) {
                return error(1, "商品规格不存在");
            }
            String skuId = sku.getString("sku_id");
            int total = cart.getOrDefault(skuId, 0) + adding.getOrDefault(skuId, 0) + num;
            if (total > parseInt(sku.getString("stock"))) {
                return error(2, "库存不足");
            }
            JSONObject limit = entry.getJSONObject("product").getJSONObject("time_limited_buying");
            if (limit != null && limit.getIntValue("restriction_max_number") > 0
                    && total > limit.getIntValue("restriction_max_number")) {
                return error(3, "超出限购数量");
            }
            adding.put(skuId, adding.getOrDefault(skuId, 0) + num);
        }
        if (adding.isEmpty()) {
            return error(1, "购物车为空");
        }
        for (Map.Entry<String, Integer> e : adding.entrySet()) {
            cart.put(e.getKey(), cart.getOrDefault(e.getKey(), 0) + e.getValue());
        }
        return ok(null);
    }

    private synchronized StubServer.Response salesDivision(StubServer.Request request) {
        JSONObject params = signedData(request);
        if (params == null) {
            return error(401, "sign error");
        }
        String uid = params.getString("userId");
        String shop = params.getString("shop");
        JSONObject latest = null;
        for (JSONObject order : orders) {
            if (order.getString("uid").equals(uid) && order.getString("shop_id").equals(shop)
                    && (latest == null || order.getString("addTime").compareTo(latest.getString("addTime")) > 0)) {
                latest = order;
            }
        }
        JSONObject data = new JSONObject();
        if (latest != null) {
            JSONObject order = (JSONObject) latest.clone();
            order.remove("uid");
            order.remove("shop_id");
            data.put("order", order);
        }
        return ok(data);
    }

    private synchronized StubServer.Response materialPage(StubServer.Request request) {
        if (!commonSigned(request)) {
            return error(401, "sign error");
        }
        Map<String, String> q = request.query;
        String productId = q.get("product_id");
        JSONObject entry = products.getJSONObject(productId);
        if (entry == null) {
            return error(1, "商品不存在");
        }
        // type 1 is the official material, 2 the user's own.
        boolean official = !"2".equals(q.get("type"));
        String userId = q.get("user_id");
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject m : materials) {
            if (!productId.equals(m.getString("product_id"))) {
                continue;
            }
            if (official ? m.getBooleanValue("official")
                    : !m.getBooleanValue("official") && userId != null && userId.equals(cckUidOf(m.getString("user_id")))) {
                matching.add(m);
            }
        }
        int page = Math.max(1, parseInt(q.get("page")));
        int from = Math.min((page - 1) * MATERIAL_PAGE_SIZE, matching.size());
        int to = Math.min(from + MATERIAL_PAGE_SIZE, matching.size());
        JSONArray list = new JSONArray();
        for (JSONObject m : matching.subList(from, to)) {
            JSONObject item = (JSONObject) m.clone();
            item.remove("official");
            item.remove("user_id");
            JSONObject product = new JSONObject();
            product.put("item_id", productId);
            product.put("track_id", q.get("track_id"));
            item.put("product", product);
            list.add(item);
        }
        JSONObject pageBean = new JSONObject();
        pageBean.put("page_index", String.valueOf(page));
        pageBean.put("page_has", to < matching.size());
        JSONObject data = new JSONObject();
        data.put("alert", entry.getString("material_alert"));
        data.put("content", entry.getString("material_content"));
        data.put("data_list", list);
        data.put("page", pageBean);
        JSONObject user = userByCckUid(userId);
        JSONObject defaults = new JSONObject();
        defaults.put("nick_name", user == null ? "" : user.getString("nick_name"));
        defaults.put("user_avatar", user == null ? "" : user.getString("avatar"));
        defaults.put("feedback", entry.getJSONObject("product").getString("title"));
        data.put("default_data", defaults);
        return ok(data);
    }

    private synchronized StubServer.Response deleteMaterial(StubServer.Request request) {
        if (!commonSigned(request)) {
            return error(401, "sign error");
        }
        String uid = request.query.get("uid");
        int id = parseInt(request.form.get("id"));
        for (JSONObject m : materials) {
            if (m.getIntValue("id") == id) {
                // Only the author can delete, and official material not at all.
                if (m.getBooleanValue("official") || !String.valueOf(uid).equals(m.getString("user_id"))) {
                    return error(2, "无权删除该素材");
                }
                materials.remove(m);
                return ok(null);
            }
        }
        return error(1, "素材不存在");
    }

    private synchronized StubServer.Response qrByPid(StubServer.Request request) {
        if (!commonSigned(request)) {
            return error(401, "sign error");
        }
        return qrFor(request.form.get("pId"), request.query.get("uid"), request.form.get("trackId"));
    }

    private synchronized StubServer.Response qrByAdId(StubServer.Request request) {
        if (!commonSigned(request)) {
            return error(401, "sign error");
        }
        String productId = ads.getString(request.form.get("adId"));
        if (productId == null) {
            return error(1, "广告不存在");
        }
        return qrFor(productId, request.query.get("uid"), request.form.get("trackId"));
    }

    private StubServer.Response qrFor(String productId, String uid, String trackId) {
        JSONObject entry = productId == null ? null : products.getJSONObject(productId);
        if (entry == null) {
            return error(1, "商品不存在");
        }
        JSONObject user = users.getJSONObject(uid);
        String img = "https://" + imageHost + "/qr/" + productId + "-" + (user == null ? "0" : uid)
                + (trackId == null || trackId.isEmpty() ? "" : "-" + trackId) + ".png";
        images.add(img.substring(img.indexOf('/', "https://".length())));
        JSONObject data = new JSONObject();
        data.put("shareImg", img);
        JSONObject level = new JSONObject();
        level.put("level_status", user == null ? 0 : user.getIntValue("level_status"));
        data.put("level_info", level);
        data.put("productShare", entry.getJSONObject("share"));
        return ok(data);
    }

    /** A small PNG for every picture the data or a QR answer names; others are 404. */
    private synchronized StubServer.Response image(StubServer.Request request) throws Exception {
        if (!images.contains(request.path)) {
            return StubServer.Response.status(404);
        }
        return StubServer.Response.picture(request.path);
    }

    // ---- helpers ----

    /**
     * The "data" form of a signed request, or null when its sign is missing or wrong. The sign is
     * the upper-case digest of client version, device id, imei, method and timestamp.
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
        return digest(content).toUpperCase().equals(params.getString("sign")) ? params : null;
    }

    /**
     * Common parameters: "sg" is the digest of every other query and form parameter, sorted by
     * name and joined as name + value; {@code unsigned} names query parameters outside the sign.
     */
    private static boolean commonSigned(StubServer.Request request, String... unsigned) {
        if (isEmpty(request.query.get("sg")) || isEmpty(request.query.get("ts"))) {
            return false;
        }
        TreeMap<String, String> covered = new TreeMap<>(request.query);
        for (String name : unsigned) {
            covered.remove(name);
        }
        covered.putAll(request.form);
        covered.remove("sg");
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : covered.entrySet()) {
            content.append(e.getKey()).append(e.getValue());
        }
        return digest(content.toString()).equals(request.query.get("sg"));
    }

    /** MD5 of the text as lower-case hex, the plain digest the host's signing stands in with. */
    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONArray commentsOf(String productId) {
        JSONArray rates = comments.getJSONArray(productId);
        return rates == null ? new JSONArray() : rates;
    }

    private static List<Object> withImages(JSONArray rates) {
        List<Object> list = new ArrayList<>();
        for (Object rate : rates) {
            if (!arr((JSONObject) rate, "rate_imgs").isEmpty()) {
                list.add(rate);
            }
        }
        return list;
    }

    private JSONObject findCoupon(String id) {
        for (JSONObject coupon : coupons) {
            if (String.valueOf(coupon.getIntValue("id")).equals(id)) {
                return coupon;
            }
        }
        return null;
    }

    private static JSONObject findSku(JSONObject entry, String skuId) {
        for (Object o : arr(entry.getJSONObject("product"), "sku_array")) {
            if (((JSONObject) o).getString("sku_id").equals(skuId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private String cckUidOf(String uid) {
        JSONObject user = uid == null ? null : users.getJSONObject(uid);
        return user == null ? null : user.getString("cck_uid");
    }

    private JSONObject userByCckUid(String cckUid) {
        for (String uid : users.keySet()) {
            if (users.getJSONObject(uid).getString("cck_uid").equals(cckUid)) {
                return users.getJSONObject(uid);
            }
        }
        return null;
    }

    private void collectImages(Object node) {
        if (node instanceof JSONObject) {
            for (Object value : ((JSONObject) node).values()) {
                collectImages(value);
            }
        } else if (node instanceof JSONArray) {
            for (Object value : (JSONArray) node) {
                collectImages(value);
            }
        } else if (node instanceof String && imageHost != null) {
            String prefix = "https://" + imageHost;
            if (((String) node).startsWith(prefix + "/")) {
                images.add(((String) node).substring(prefix.length()));
            }
        }
    }

    private static StubServer.Response ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("status", 0);
        answer.put("message", "ok");
        if (data != null) {
            answer.put("data", data);
        }
        return StubServer.Response.json(answer);
    }

    private static StubServer.Response error(int status, String message) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("info", message);
        return StubServer.Response.json(answer);
    }

    private static JSONObject obj(JSONObject data, String key) {
        JSONObject value = data.getJSONObject(key);
        return value == null ? new JSONObject() : value;
    }

    private static JSONArray arr(JSONObject data, String key) {
        JSONArray value = data.getJSONArray(key);
        return value == null ? new JSONArray() : value;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
