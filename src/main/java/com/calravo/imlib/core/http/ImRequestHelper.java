/*
 * Builds IM API URLs and signed request bodies. Most build*Params methods put their fields into a
 * map, turn it into JSON and pass it to encodeParams. encodeParams wraps that JSON with a
 * client-info JSON, a timestamp in seconds and a signature over all three, then joins the four
 * into a query string. The base URL comes from the app.route.hosts run setting, the test flag or
 * the https toggle. These flags are static, so setUseTestServer and setHttps change every later
 * buildUrl in the process. buildUploadParams is the exception: it neither wraps nor signs.
 */
package com.calravo.imlib.core.http;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priletor.security.SecurityHelper;
import com.calravo.core.utils.crypto.ThreeDesUtils;
import com.calravo.core.utils.app.ActivityUtils;
import com.calravo.core.utils.device.DeviceUtils;
import com.calravo.core.utils.file.FileUtils;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.imlib.core.ImRuntime;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImRequestHelper {
    /**
     * Starts true, so buildUrl targets testBaseUrl until setUseTestServer(false) is called; while
     * it stays true, setHttps has no visible effect on buildUrl.
     */
    private static boolean useTestServer = true;
    private static String testBaseUrl = "http://test-im-api.example/";
    private static String baseUrl = "https://im-api.example/";

    public static void setUseTestServer(boolean useTestServer) {
        ImRequestHelper.useTestServer = useTestServer;
    }

    private static String currentBaseUrl() {
        // Run setting app.route.hosts: when set, the IM API (an *.example host) is reached at that
        // origin instead, with the path kept.
        String routeOrigin = System.getProperty("app.route.hosts");
        if (!TextUtils.isEmpty(routeOrigin)) {
            return routeOrigin + "/";
        }
        // Used only when the run setting is empty: the test flag picks between the two hosts.
        return useTestServer ? testBaseUrl : baseUrl;
    }

    /**
     * Every base returned by currentBaseUrl ends in "/", so apiPath is appended as is; a leading
     * "/" in apiPath would produce a double slash.
     */
    public static String buildUrl(String apiPath) {
        return currentBaseUrl() + apiPath;
    }

    public static String encodeParams(String params) {
        Map<String, String> signedParams = buildSignedParams(params);
        return UriUtils.mapToQuery(signedParams);
    }

    /**
     * The timestamp is computed once and used both in the map and in the signature, so the two
     * always agree; two calls in different seconds give different timestamp and sign values for
     * the same params.
     */
    public static Map<String, String> buildSignedParams(String params) {
        Map<String, String> finalParams = new HashMap<>();
        String clientInfo = buildClientInfo();
        String timestamp = currentTimestamp();
        String sign = sign(clientInfo, params, timestamp);
        finalParams.put("client", clientInfo);
        finalParams.put("query", params);
        finalParams.put("timestamp", timestamp);
        finalParams.put("sign", sign);
        return finalParams;
    }

    /**
     * Requires ImRuntime to hold a context, since getContext is dereferenced directly. Stored
     * values come from invokeRemote with fallbacks: push token "", auth token "" (then passed
     * through ThreeDesUtils.decrypt), age group "ALL", user id "0" and session id "0". imei and
     * deviceId are both filled from getDeviceId, and pid and channel_type are fixed literals.
     */
    public static String buildClientInfo() {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setPlatform(DeviceUtils.getPlatform());
        clientInfo.setPackageName(ImRuntime.getInstance().getContext().getPackageName());
        clientInfo.setVersion(DeviceUtils.getAppVersion(ImRuntime.getInstance().getContext()));
        clientInfo.setChannel(ImRuntime.getInstance().getSpKeyInfo().getChannelKey());
        clientInfo.setImei(DeviceUtils.getDeviceId(ImRuntime.getInstance().getContext()));
        clientInfo.setXingeToken(ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getPushTokenKey(), ""));
        clientInfo.setDeviceId(DeviceUtils.getDeviceId(ImRuntime.getInstance().getContext()));
        clientInfo.setShopToken(ThreeDesUtils.decrypt(ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getAuthTokenKey(), "")));
        clientInfo.setAgeGroup(ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getAgeScopeKey(), "ALL"));
        clientInfo.setUserId(ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "0"));
        clientInfo.setSessionId(ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getSessionIdKey(), "0"));
        clientInfo.setSdkVersion(Build.VERSION.RELEASE);
        clientInfo.setNet(com.calravo.core.utils.net.NetworkUtils.getNetworkType(ImRuntime.getInstance().getContext()));
        clientInfo.setScreen(ActivityUtils.getScreenResolution(ImRuntime.getInstance().getContext()));
        // Brand and model are joined with one space, so a brand "X" and model "Y1" give "X Y1".
        clientInfo.setDeviceBrand(TextUtils.concat(DeviceUtils.getDeviceBrand(), " ", DeviceUtils.getDeviceModel()).toString());
        clientInfo.setPid("18");
        clientInfo.setChannel_type("mryt");
        String clientStr = JSON.toJSONString(clientInfo);
        return clientStr;
    }

    /**
     * The three parts are concatenated with no separators in the order client, params, timestamp,
     * and an upper-case signature over that string is produced by SecurityHelper.generateUpperSign
     * with a fixed string argument. The same order must be kept wherever the signature is checked.
     */
    public static String sign(String clientInfo, String params, String timestamp) {
        String rawSign = clientInfo + params + timestamp;
        String sign = SecurityHelper.generateUpperSign("ADS_API_SIGN_SECRET", rawSign);
        return sign;
    }

    /**
     * Whole seconds since the epoch as a decimal string; integer division drops the milliseconds,
     * so 123456789 ms becomes "123456".
     */
    public static String currentTimestamp() {
        return "" + java.lang.System.currentTimeMillis() / 1000;
    }

    /**
     * Gives the same output as buildUserParams: a signed body whose query is {"uid": stored user
     * id, or "0" when none}.
     */
    public static String buildUidParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "0"));
        String queryStr = JsonUtils.toJson(params);
        return encodeParams(queryStr);
    }

    /**
     * @param shopId       商家id
     * @param uid          用户id
     * @param sourceType   来源类型
     * @param businessType 业务类型
     * @return 加密后的param
     */
    public static String buildSessionParams(String shopId, String uid, String sessionId, String sourceType, String businessType,
                                            String questionId) {
        // shopId and uid are always put, even when null or empty. The four optional keys are added
        // only when non-empty, so a sessionId of "" leaves "sessionId" out of the query entirely.
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("uid", uid);

        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(sourceType)) {
            params.put("sourceType", sourceType);
        }
        if (!TextUtils.isEmpty(businessType)) {
            params.put("businessType", businessType);
        }
        if (!TextUtils.isEmpty(questionId)) {
            params.put("questionId", questionId);
        }
        String queryStr = JsonUtils.toJson(params);
        return encodeParams(queryStr);
    }

    /**
     * Same scheme as buildSessionParams, with only sourceType and businessType optional.
     */
    public static String buildShopParams(String shopId, String uid, String sourceType, String businessType) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("uid", uid);
        if (!TextUtils.isEmpty(sourceType)) {
            params.put("sourceType", sourceType);
        }
        if (!TextUtils.isEmpty(businessType)) {
            params.put("businessType", businessType);
        }
        String queryStr = JsonUtils.toJson(params);
        return encodeParams(queryStr);
    }

    /**
     * Writes "dataStream" into the caller's own map, so the map must be mutable and will keep the
     * Base64 file data afterwards. The result is a plain query string with no client info,
     * timestamp or sign.
     */
    public static String buildUploadParams(Map<String, String> params, File file) {
        params.put("dataStream", FileUtils.toBase64(file));
        String queryStr = UriUtils.mapToQuery(params);
        return queryStr;
    }

    /**
     * Signs the JSON of an empty map, so only the client info, timestamp and sign vary between
     * calls.
     */
    public static String buildEmptyParams() {
        Map<String, String> params = new HashMap<>();
        String queryStr = JsonUtils.toJson(params);
        return encodeParams(queryStr);
    }

    /**
     * The map holds Object values, so score is kept as an int and serialised as a JSON number
     * rather than a string.
     */
    public static String buildScoreParams(String sessionId, int score) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("score", score);
        String queryStr = JsonUtils.toJson(params);
        return encodeParams(queryStr);
    }

    public static String buildUserParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "0"));
        String queryStr = JsonUtils.toJson(params);
        return encodeParams(queryStr);
    }

    /**
     * uid comes from the stored user id, defaulting to "0", and shopId is put even when it is
     * null.
     */
    public static String buildShopUserParams(String shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "0"));
        params.put("shopId", shopId);
        String queryStr = JsonUtils.toJson(params);
        return encodeParams(queryStr);
    }

    /**
     * Only rewrites baseUrl; testBaseUrl stays http, so this matters only after
     * setUseTestServer(false) and when no route setting is present.
     */
    public static void setHttps(boolean isHttps) {
        if (isHttps) {
            baseUrl = "https://im-api.example/";
        } else {
            baseUrl = "http://im-api.example/";
        }
    }
}
