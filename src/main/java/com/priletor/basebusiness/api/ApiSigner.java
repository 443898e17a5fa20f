/*
 * Builds the parameter maps that go with API requests. buildSignedParams merges per-request values
 * (timestamp, network type, user id, token, device model) with a lazily built, cached set of
 * common app and device values, then adds an "sg" signature. buildRequestData packs method
 * metadata and a "sign" digest into one encoded "data" entry. Both read the user id and token from
 * a preference store that is created on first use and kept in a static field. buildCommonParams is
 * buildSignedParams without an explicit user id, so the stored id is used.
 */
package com.priletor.basebusiness.api;

import android.os.Build;
import android.text.TextUtils;

import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.BaseApplication;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferencesStore;
import com.priletor.core.utils.ChannelUtil;
import com.priletor.core.utils.ScreenUtil;
import com.priletor.security.encryption.EncryptionHelper;
import com.calravo.core.utils.device.DeviceUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ApiSigner {

    /**
     * Built once by initCommonParams and reused by every buildSignedParams call. It is rebuilt
     * only when null or empty, so values such as the push token reflect the moment of the first
     * build.
     */
    private static Map<String, String> commonParams;
    private static PreferenceStore preferences;

    public static Map<String, String> buildCommonParams(Map<String, String> params) {
        return buildSignedParams(params, "");
    }

    public static Map<String, String> buildSignedParams(Map<String, String> params, String uid) {
        initCommonParams();
        Map<String, String> signedParams = new HashMap<String, String>();
        // Seconds, not milliseconds: 1234567 ms gives "1234" because the long division truncates
        // before the string concatenation.
        signedParams.put("ts", "" + System.currentTimeMillis() / 1000);
        signedParams.put("si", "0");
        signedParams.put("nt", NetworkUtils.getNetworkType(BaseApplication.getAppContext()));
        signedParams.put("ge", "0");
        // An explicit uid wins; otherwise the stored "uid" is used, and a missing or empty stored
        // value both become "0".
        if (!StringUtils.isEmpty(uid)) {
            signedParams.put("uid", uid);
        } else {
            String userId = getPreferences().getString("uid", "0");
            signedParams.put("uid", TextUtils.isEmpty(userId) ? "0" : userId);
        }
        String token = getPreferences().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            signedParams.put("tk", token);
        }
        signedParams.put("bd", TextUtils.concat(DeviceUtils.getBrand(), " ", DeviceUtils.getModel()).toString());

        // The signature covers the caller's params, but the returned map does not contain them, so
        // the caller must send params alongside the returned map for "sg" to be reproducible.
        Map<String, String> allParams = new HashMap<String, String>();
        allParams.putAll(signedParams);
        if (null != params) {
            allParams.putAll(params);
        }

        // Common values are added last, so in allParams they overwrite any caller param with the
        // same key; a caller "pid" of "7" is signed as "18".
        signedParams.putAll(commonParams);
        allParams.putAll(commonParams);

        signedParams.put("sg", signParams(allParams));
        return signedParams;
    }

    public static Map<String, String> buildRequestData(String method, Map<String, Object> params) {
        Map<String, Object> paramsData = new HashMap<String, Object>();
        paramsData.put("method", method);
        paramsData.put("api_version", "v5");
        paramsData.put("channel", ChannelUtil.getChannel());
        paramsData.put("client_type", "android");
        paramsData.put("client_version", DeviceUtils.getVersionName(BaseApplication.getAppContext()));
        paramsData.put("deviceId", DeviceUtils.getDeviceId(BaseApplication.getAppContext()));
        paramsData.put("gender", "");
        paramsData.put("imei", DeviceUtils.getDeviceId(BaseApplication.getAppContext()));
        paramsData.put("package_name", BaseApplication.getAppContext().getPackageName());
        paramsData.put("sessionId", "");
        paramsData.put("statics_id", "");
        paramsData.put("token", getPreferences().getString("token", ""));
        paramsData.put("xingeToken", getPreferences().getString("push_token", ""));
        paramsData.put("ageGroup", "AG_0to24");
        paramsData.put("userId", getPreferences().getString("uid", "0"));
        paramsData.put("business_type", "samplepromo");
        paramsData.put("subChannel", "dwxk");
        paramsData.put("pid", "18");
        paramsData.put("channel_type", "smsp");

        // Milliseconds here, unlike the seconds used for "ts"; the same value feeds both
        // "timeStamp" and the digest so the two match.
        long timeStamp = System.currentTimeMillis();
        paramsData.put("timeStamp", String.valueOf(timeStamp));
        paramsData.put("sign", generateSign(DeviceUtils.getVersionName(BaseApplication.getAppContext()),
                DeviceUtils.getDeviceId(BaseApplication.getAppContext()),
                DeviceUtils.getDeviceId(BaseApplication.getAppContext()), method, timeStamp + ""));

        // Caller params are merged after the defaults and the sign, so a caller key such as
        // "userId" or even "sign" replaces the generated value.
        if (null != params) {
            paramsData.putAll(params);
        }

        Map<String, String> signedParams = new HashMap<String, String>();
        signedParams.put("data", ParamsCodec.encode(paramsData));
        return signedParams;
    }

    // signs the request with the SHOP_API_SIGN_SECRET key
    public static String generateSign(String clientVersion, String deviceId, String imei, String method, String timeStamp) {
        return EncryptionHelper.generateUpperSign("SHOP_API_SIGN_SECRET", clientVersion + deviceId + imei + method + timeStamp);
    }

    /**
     * A TreeMap sorts the keys in natural String order, and each key is joined directly to its
     * value with no separators, so {b=2, a=1} becomes "a1b2"; the uppercase digest is then
     * lowercased. A null key makes the TreeMap constructor throw NullPointerException, and a null
     * value is appended as "null".
     */
    private static String signParams(Map<String, String> params) {
        // sort params
        Set<Map.Entry<String, String>> sortedParams = new TreeMap<String, String>(params).entrySet();
        // combine all params
        StringBuilder paramString = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams) {
            paramString.append(entry.getKey()).append(entry.getValue());
        }
        return EncryptionHelper.generateUpperSign("APP_API_SIGN_SECRET", paramString.toString()).toLowerCase();
    }

    private static void initCommonParams() {
        if (null == commonParams || commonParams.size() == 0) {
            commonParams = new HashMap<String, String>();
            commonParams.put("di", "0");
            commonParams.put("cv", DeviceUtils.getVersionName(BaseApplication.getAppContext()));
            commonParams.put("os", DeviceUtils.getOsName());
            commonParams.put("ov", Build.VERSION.RELEASE);
            commonParams.put("vn", "1.0");
            commonParams.put("sc", ScreenUtil.getScreenSize());
            commonParams.put("ch", ChannelUtil.getChannel());
            commonParams.put("pn", BaseApplication.getAppContext().getPackageName());
            commonParams.put("im", DeviceUtils.getDeviceId(BaseApplication.getAppContext()));
            commonParams.put("pt", getPreferences().getString("push_token", ""));
            commonParams.put("ptn", "sampleshop");
            commonParams.put("us", "1");
            commonParams.put("pid", "18");
            commonParams.put("channel_type", "smsp");
        }
    }

    /**
     * Created on first use from the application context and cached in the static field for every
     * later call.
     */
    private static PreferenceStore getPreferences() {
        if (null == preferences) {
            preferences = new SharedPreferencesStore(BaseApplication.getAppContext());
        }
        return preferences;
    }
}
