/*
 * Serves the group chat's HTTP routes from in-memory lists that register seeds once from the data:
 * favourites, trainings, sign-ins, uploaded file bytes, a uid-to-GM map and the share image data.
 * Most routes pass through signed, which rejects a request only when its sg or ts query value is
 * missing or empty; the values themselves are never checked. The upload info routes send the
 * client to upload/put, which keeps the multipart file under a key built from nextId, and files/
 * serves those bytes back. Favourite and training pages hold ten rows each and add a next_query
 * while more rows remain.
 */
package com.calravo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.IMStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the group chat's servers (IMApiService): IM user signs, favourites with their uploads and
 * downloads, trainings and their sign-ins, the same-GM check and the product share images. State is in
 * memory, seeded from groupchat.json; answers use the {"status": 0, "data": ..} envelope. The files kept
 * by the IM stand-in are served under https://im-media.example/file/.
 */
public class GroupChatEndpoints implements StubServer.Endpoints {
    private static final String HOST = "groupchat-api.example";
    private static final int PAGE_SIZE = 10;

    private long appId;
    private final List<JSONObject> favorites = new ArrayList<>();
    private final List<JSONObject> trains = new ArrayList<>();
    private final Set<String> signs = new HashSet<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, String> gm = new LinkedHashMap<>();
    private JSONObject share = new JSONObject();
    private long nextId = 1;

    @Override
    public void register(StubServer server, JSONObject data) {
        appId = data.getLongValue("sdkAppId");
        JSONArray list = data.getJSONArray("favorites");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject favorite = withId(list.getJSONObject(i));
            favorites.add(favorite);
            // a starting favourite stored here is kept as a file of its size
            String prefix = "https://" + HOST + "/files/";
            String url = favorite.getString("url");
            if (url != null && url.startsWith(prefix)) {
                uploads.put(url.substring(prefix.length()), new byte[(int) favorite.getLongValue("size")]);
            }
        }
        list = data.getJSONArray("trains");
        for (int i = 0; list != null && i < list.size(); i++) {
            trains.add(withId(list.getJSONObject(i)));
        }
        JSONObject gms = data.getJSONObject("gm");
        if (gms != null) {
            for (String uid : gms.keySet()) {
                gm.put(uid, gms.getString(uid));
            }
        }
        if (data.getJSONObject("share") != null) {
            share = data.getJSONObject("share");
        }

        server.route("POST", HOST, "/usersign/get", signed(this::userSign));
        server.route("POST", HOST, "/favorite/page", signed(this::favoritePage));
        server.route("POST", HOST, "/favorite/add", signed(this::favoriteAdd));
        server.route("POST", HOST, "/favorite/batch/del", signed(this::favoriteDelete));
        server.route("POST", HOST, "/upload/image", signed(r -> uploadInfo(1)));
        server.route("POST", HOST, "/upload/video", signed(r -> uploadInfo(2)));
        server.route("POST", HOST, "/upload/file", signed(r -> uploadInfo(3)));
        server.route("POST", HOST, "/upload/put", this::uploadPut);
        server.route("GET", HOST, "/files/", this::fileGet);
        server.route("GET", "im-media.example", "/file/", this::imFileGet);
        // the image host of the product and invite pictures
        server.route("GET", "img.example", "/", r -> StubServer.Response.picture(r.path));
        server.route("POST", HOST, "/train/page", signed(r -> trainPage(r, false)));
        server.route("POST", HOST, "/train/next", signed(r -> trainPage(r, true)));
        server.route("POST", HOST, "/train/create", signed(r -> trainSave(r, false)));
        server.route("POST", HOST, "/train/update", signed(r -> trainSave(r, true)));
        server.route("POST", HOST, "/train/delete", signed(this::trainDelete));
        server.route("POST", HOST, "/sign/create", signed(r -> sign(r, true)));
        server.route("POST", null, "/sign/status", signed(r -> sign(r, false)));
        server.route("POST", HOST, "/imUser/samegm/get", signed(this::sameGm));
        server.route("POST", null, "/share/friend/get", signed(r -> shareImages("normal")));
        server.route("POST", null, "/share/friend/ms", signed(r -> shareImages("ms")));
        server.route("POST", null, "/game/img/get", signed(this::gameImage));
        server.route("POST", null, "/app/img/get", signed(r -> ok(invite())));
        server.route("GET", null, "/business/invite/get", signed(r -> ok(invite())));
    }

    private JSONObject withId(JSONObject o) {
        if (!o.containsKey("id")) {
            o.put("id", nextId);
        }
        nextId = Math.max(nextId, o.getLongValue("id") + 1);
        return o;
    }

    /** Requests signed by ApiSigner carry a timestamp and a sign in the query. */
    private static StubServer.Handler signed(StubServer.Handler handler) {
        return request -> {
            if (isEmpty(request.query.get("sg")) || isEmpty(request.query.get("ts"))) {
                return error(401, "sign missing");
            }
            return handler.handle(request);
        };
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static StubServer.Response ok(Object data) {
        JSONObject body = new JSONObject();
        body.put("status", 0);
        body.put("message", "success");
        body.put("data", data);
        return StubServer.Response.json(body);
    }

    private static StubServer.Response error(int status, String message) {
        JSONObject body = new JSONObject();
        body.put("status", status);
        body.put("message", message);
        return StubServer.Response.json(body);
    }

    // ---- IM user sign ----
    private StubServer.Response userSign(StubServer.Request r) {
        String identifier = r.param("user_id");
        if (isEmpty(identifier)) {
            return error(400, "user_id missing");
        }
        JSONObject data = new JSONObject();
        data.put("identifier", identifier);
        data.put("userSign", IMStandIn.userSig(appId, identifier));
        return ok(data);
    }

    // ---- favourites ----
    private synchronized StubServer.Response favoritePage(StubServer.Request r) {
        String identifier = r.param("identifier");
        int page = r.param("page_num") == null ? 1 : Integer.parseInt(r.param("page_num"));
        List<JSONObject> mine = new ArrayList<>();
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).getString("identifier").equals(identifier)) {
                mine.add(favorites.get(i));
            }
        }
        return ok(page(mine, page, "identifier", identifier));
    }

    private static JSONObject page(List<JSONObject> all, int page, String key, String value) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JSONObject data = new JSONObject();
        data.put("rows", new ArrayList<>(all.subList(from, to)));
        if (to < all.size()) {
            JSONObject next = new JSONObject();
            next.put(key, value);
            next.put("page_num", String.valueOf(page + 1));
            data.put("next_query", next);
        }
        return data;
    }

    private synchronized StubServer.Response favoriteAdd(StubServer.Request r) {
        String url = r.param("url");
        if (isEmpty(url) || isEmpty(r.param("identifier")) || isEmpty(r.param("type"))) {
            return error(400, "parameter missing");
        }
        JSONObject f = new JSONObject();
        f.put("id", nextId++);
        f.put("identifier", r.param("identifier"));
        f.put("type", Integer.parseInt(r.param("type")));
        f.put("url", url);
        f.put("name", r.param("name"));
        f.put("size", r.param("size") == null ? 0 : Long.parseLong(r.param("size")));
        f.put("ext", r.param("ext"));
        f.put("add_time", System.currentTimeMillis() / 1000);
        favorites.add(f);
        return ok(null);
    }

    private synchronized StubServer.Response favoriteDelete(StubServer.Request r) {
        String ids = r.param("favorite_id");
        if (isEmpty(ids)) {
            return error(400, "favorite_id missing");
        }
        Set<String> remove = new HashSet<>(Arrays.asList(ids.split(",")));
        favorites.removeIf(f -> remove.contains(f.getString("id"))
                && f.getString("identifier").equals(r.param("identifier")));
        return ok(null);
    }

    // ---- uploads ----
    private StubServer.Response uploadInfo(int type) {
        JSONObject data = new JSONObject();
        data.put("uploadUrl", "https://" + HOST + "/upload/put");
        data.put("formFileName", "file");
        JSONObject form = new JSONObject();
        form.put("type", String.valueOf(type));
        data.put("formParams", form);
        return ok(data);
    }

    /** The multipart upload: keeps the file part and answers where it is served. */
    private synchronized StubServer.Response uploadPut(StubServer.Request r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        multipart(r, parts, names);
        byte[] file = parts.get("file");
        if (file == null) {
            return error(400, "file missing");
        }
        // form values come as the client's converter writes them: plain or as a JSON string
        String type = parts.containsKey("type") ? new String(parts.get("type"), StandardCharsets.UTF_8).replace("\"", "").trim() : "3";
        String key = (nextId++) + "/" + names.get("file");
        uploads.put(key, file);
        JSONObject data = new JSONObject();
        data.put("url", "https://" + HOST + "/files/" + key);
        data.put("type", Integer.parseInt(type));
        data.put("size", file.length);
        return ok(data);
    }

    private static void multipart(StubServer.Request r, Map<String, byte[]> parts, Map<String, String> names) {
        String contentType = r.headers.get("content-type");
        if (contentType == null || !contentType.contains("boundary=")) {
            return;
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = attr(head, "name");
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                names.put(name, attr(head, "filename"));
            }
            pos = next;
        }
    }

    private static String attr(String head, String attr) {
        int i = head.indexOf(attr + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + attr.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private synchronized StubServer.Response fileGet(StubServer.Request r) {
        byte[] file = uploads.get(r.path.substring("/files/".length()));
        return file == null ? StubServer.Response.status(404) : StubServer.Response.bytes("application/octet-stream", file);
    }

    private StubServer.Response imFileGet(StubServer.Request r) throws Exception {
        File file = IMStandIn.get().keptFile(r.path.substring("/file/".length()));
        return file.isFile() ? StubServer.Response.bytes("application/octet-stream", Files.readAllBytes(file.toPath()))
                : StubServer.Response.status(404);
    }

    // ---- trainings ----
    private synchronized StubServer.Response trainPage(StubServer.Request r, boolean nextOnly) {
        String groups = r.param("group_ids");
        if (isEmpty(groups)) {
            return error(400, "group_ids missing");
        }
        Set<String> ids = new HashSet<>(Arrays.asList(groups.split(",")));
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : trains) {
            if (!ids.contains(t.getString("group_id"))) {
                continue;
            }
            long start = t.getLongValue("train_start");
            long end = t.getLongValue("train_end");
            t.put("status", now < start ? 0 : now <= end ? 1 : 2);
            if (!nextOnly || t.getIntValue("status") != 2) {
                rows.add(t);
            }
        }
        rows.sort((a, b) -> Long.compare(a.getLongValue("train_start"), b.getLongValue("train_start")));
        int page = r.param("page_num") == null ? 1 : Integer.parseInt(r.param("page_num"));
        if (nextOnly) {
            JSONObject data = new JSONObject();
            data.put("rows", rows.isEmpty() ? rows : rows.subList(0, 1));
            return ok(data);
        }
        return ok(page(rows, page, "group_ids", groups));
    }

    private synchronized StubServer.Response trainSave(StubServer.Request r, boolean update) {
        if (isEmpty(r.param("theme")) || isEmpty(r.param("train_start")) || isEmpty(r.param("train_end"))
                || isEmpty(r.param("group_id"))) {
            return error(400, "parameter missing");
        }
        if (Long.parseLong(r.param("train_end")) <= Long.parseLong(r.param("train_start"))) {
            return error(400, "train_end before train_start");
        }
        JSONObject t = null;
        if (update) {
            for (JSONObject existing : trains) {
                if (existing.getString("id").equals(r.param("id"))) {
                    t = existing;
                }
            }
            if (t == null) {
                return error(404, "no such train");
            }
        } else {
            t = new JSONObject();
            t.put("id", nextId++);
            trains.add(t);
        }
        t.put("group_id", r.param("group_id"));
        t.put("theme", r.param("theme"));
        t.put("description", r.param("description"));
        t.put("train_start", Long.parseLong(r.param("train_start")));
        t.put("train_end", Long.parseLong(r.param("train_end")));
        t.put("last_operator", r.param("last_operator"));
        JSONArray trainers = new JSONArray();
        if (!isEmpty(r.param("trainers"))) {
            trainers = JSONArray.parseArray(r.param("trainers"));
        }
        t.put("trainers", trainers);
        return ok(null);
    }

    private synchronized StubServer.Response trainDelete(StubServer.Request r) {
        String id = r.param("id");
        boolean removed = trains.removeIf(t -> t.getString("id").equals(id));
        return removed ? ok(null) : error(404, "no such train");
    }

    private synchronized StubServer.Response sign(StubServer.Request r, boolean create) {
        String signer = r.param("signer_id");
        String train = r.param("train_id");
        if (isEmpty(signer) || isEmpty(train)) {
            return error(400, "parameter missing");
        }
        if (create) {
            signs.add(train + "/" + signer);
        }
        JSONObject data = new JSONObject();
        data.put("signerId", signer);
        data.put("trainId", train);
        data.put("status", signs.contains(train + "/" + signer) ? 1 : 0);
        return ok(data);
    }

    /** Two app users may chat one-to-one when they have the same GM. */
    private StubServer.Response sameGm(StubServer.Request r) {
        String a = gm.get(r.param("user_cct_uid"));
        String b = gm.get(r.param("cct_uid"));
        return a != null && a.equals(b) ? ok(null) : error(1, "not the same gm");
    }

    // ---- product share images ----
    private StubServer.Response shareImages(String kind) {
        JSONObject data = new JSONObject();
        JSONArray images = share.getJSONArray(kind);
        data.put("data", images == null ? new JSONArray() : images);
        return ok(data);
    }

    private StubServer.Response gameImage(StubServer.Request r) {
        JSONObject games = share.getJSONObject("game");
        JSONObject game = games == null ? null : games.getJSONObject(r.param("game_type"));
        return game == null ? error(404, "no such game") : ok(game);
    }

    private JSONObject invite() {
        JSONObject data = new JSONObject();
        data.put("qr_url", share.getString("qr_url"));
        data.put("invite_img", share.getJSONArray("invite_img"));
        return data;
    }
}
