/*
 * Checks that the signer adds the stored uid and token plus a seconds timestamp to the query, and
 * signs it with a digest over the sorted key/value pairs, including caller parameters that it does
 * not return. It also checks that request data carries method, version and an uppercase signature
 * over fixed fields. Static signer state is cleared by reflection before each test, so the values
 * each test writes to the preference store are the ones read. HostSigns.digest gives the expected
 * digest that the shadowed security package computes.
 */
package com.priletor.basebusiness.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calravo.testsupport.HostSigns;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.core.BaseApplication;
import com.priletor.core.prefs.SharedPreferencesStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Job 125: API requests are signed through com.priletor.security (its host shadow signs by digest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class, shadows = ShadowEncryptionHelper.class,
        instrumentedPackages = "com.priletor.security")
public class ApiSignerTest {

    /** ApiSigner keeps its preference store and common fields for the process; each test is a new one. */
    @Before
    public void forgetTheLastProcess() throws Exception {
        // If either field is renamed, getDeclaredField throws NoSuchFieldException and setup
        // fails, rather than letting stale uid and token values leak between tests.
        for (String name : new String[]{"preferences", "commonParams"}) {
            Field field = ApiSigner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void queryParamsAreSignedOverTheCallerParamsToo() {
        // The store is written before the first build because the signer, just reset, reads uid
        // and token from it on that call.
        SharedPreferencesStore prefs = new SharedPreferencesStore(BaseApplication.getAppContext());
        prefs.putString("uid", "42");
        prefs.putString("token", "tok");
        Map<String, String> caller = new HashMap<String, String>();
        caller.put("page", "2");

        // The caller's page is covered by the signature but not copied into the result.
        Map<String, String> signed = ApiSigner.buildSignedParams(caller, "");

        assertEquals("42", signed.get("uid"));
        assertEquals("tok", signed.get("tk"));
        assertFalse(signed.containsKey("page"));
        // ts is in seconds, so dividing the millisecond clock by 1000 allows a five-second drift.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(signed.get("ts"))) < 5);
        // The signed text is rebuilt by dropping sg, adding the caller entries back and letting
        // the TreeMap order the keys. Each key is then joined to its value with no separator:
        // page=2 and uid=42 add "page2" and later "uid42".
        TreeMap<String, String> covered = new TreeMap<String, String>(signed);
        covered.remove("sg");
        covered.putAll(caller);
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : covered.entrySet()) {
            content.append(e.getKey()).append(e.getValue());
        }
        assertEquals(HostSigns.digest(content.toString()), signed.get("sg"));

        // ts can be equal within one second, so a different sg must come from the changed page or
        // the second argument.
        caller.put("page", "3");
        assertNotEquals(signed.get("sg"), ApiSigner.buildSignedParams(caller, "7").get("sg"));
    }

    @Test
    public void requestDataCarriesMethodVersionAndSign() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sku_id", "9");

        // The returned map holds the JSON text under "data", which is parsed back for inspection.
        JSONObject data = JSON.parseObject(ApiSigner.buildRequestData("cct_add_goods_cart", params).get("data"));

        assertEquals("cct_add_goods_cart", data.getString("method"));
        assertEquals("v5", data.getString("api_version"));
        assertEquals("9", data.getString("sku_id"));
        // The sign covers client_version, deviceId, imei, method and timeStamp in that fixed
        // order; sku_id is not part of it.
        String content = data.getString("client_version") + data.getString("deviceId") + data.getString("imei")
                + "cct_add_goods_cart" + data.getString("timeStamp");
        assertEquals(HostSigns.digest(content).toUpperCase(), data.getString("sign"));
    }
}
