/*
 * Converts between three shapes of the same product or order details kept in an Android Bundle.
 * normalizeQuery takes a JSON string under "query" and copies its fields into flat bundle keys
 * such as good_name and image_url; buildMessageText and buildNativeInfo then read those flat keys
 * to build the ImageTextContent JSON text and the NativeInfo object. When the bundle arrives with
 * only a query, normalizeQuery has to run first, or the builders find no message_type and the text
 * comes out empty.
 */
package com.calravo.imlib.ui.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calravo.core.utils.bundle.BundleUtils;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.imlib.ui.bean.ImageText;
import com.calravo.imlib.ui.bean.ImageTextContent;
import com.calravo.imlib.ui.bean.NativeInfo;

public class MessageBundleUtils {


    /**
     * Returns an empty string, not null, when the bundle does not describe a product or an order.
     */
    public static String buildMessageText(Bundle bundle) {
        ImageTextContent imageTextContent = buildContent(bundle);
        if (imageTextContent == null) {
            return "";
        }
        return JsonUtils.toJsonString(imageTextContent);
    }

    private static ImageTextContent buildContent(Bundle bundle) {

        ImageTextContent imageTextContent = null;
        String messageType = BundleUtils.getString(bundle, "message_type");
        // The type check ignores case, so "Product" and "ORDER" are accepted; any other value, or
        // a missing one, yields null.
        if (TextUtils.isEmpty(messageType) || (!messageType.equalsIgnoreCase("product") && !messageType.equalsIgnoreCase("order"))) {
            return null;
        }
        imageTextContent = new ImageTextContent();
        imageTextContent.setType(1);
        imageTextContent.setNative_info(buildNativeInfo(bundle));
        imageTextContent.setImage_text(buildImageText(bundle, messageType));
        return imageTextContent;
    }

    @NonNull
    private static ImageText buildImageText(Bundle bundle, String messageType) {
        ImageText imageText = new ImageText();
        if (messageType.equalsIgnoreCase("product")) {
            imageText.setType(1);
            imageText.setImage_url(BundleUtils.getString(bundle, "image_url"));
            imageText.setTitle("我正在看:");
            imageText.setSub_title("");
            imageText.setDescription(BundleUtils.getString(bundle, "good_name"));
            imageText.setPrice("价格:￥" + BundleUtils.getString(bundle, "good_prices"));
            imageText.setUrl(BundleUtils.getString(bundle, "good_link"));
        } else if (messageType.equalsIgnoreCase("order")) {
            imageText.setType(2);
            imageText.setOrder_time(BundleUtils.getString(bundle, "orderTime"));
            imageText.setImage_url(BundleUtils.getString(bundle, "image_url"));
            imageText.setTitle("我正在查看订单:");
            imageText.setSub_title("订单号:" + BundleUtils.getString(bundle, "order_number"));
            imageText.setDescription(BundleUtils.getString(bundle, "good_name"));
            imageText.setPrice("价格:￥" + BundleUtils.getString(bundle, "good_prices"));
            imageText.setUrl(BundleUtils.getString(bundle, "good_link"));
        }
        return imageText;
    }

    @NonNull
    public static NativeInfo buildNativeInfo(Bundle bundle) {
        NativeInfo nativeInfo = new NativeInfo();
        nativeInfo.setMessageType(BundleUtils.getString(bundle, "message_type"));
        nativeInfo.setTrackId(BundleUtils.getString(bundle, "trackId"));
        nativeInfo.setProductId(BundleUtils.getString(bundle, "productId"));
        nativeInfo.setStaticsId(bundle.getInt("static_id", 8));
        nativeInfo.setVersion(BundleUtils.getString(bundle, "version"));
        nativeInfo.setNeedVersion(bundle.getBoolean("isNeedVersion", false));
        nativeInfo.setOrderSn(BundleUtils.getString(bundle, "order_sn"));
        nativeInfo.setVerifyKey(BundleUtils.getString(bundle, "verify_key"));
        nativeInfo.setProductCount(bundle.getInt("good_count", 0));
        nativeInfo.setProductName(BundleUtils.getString(bundle, "good_name"));
        nativeInfo.setProductPrice(BundleUtils.getString(bundle, "good_prices"));
        nativeInfo.setProductUrl(BundleUtils.getString(bundle, "image_url"));
        nativeInfo.setOrderTime(BundleUtils.getString(bundle, "orderTime"));
        nativeInfo.setProductType(bundle.getInt("productType", 0));
        nativeInfo.setJumpUrl(BundleUtils.getString(bundle, "good_link"));
        nativeInfo.setCouponId(BundleUtils.getString(bundle, "couponId"));
        nativeInfo.setAdId(BundleUtils.getString(bundle, "adId"));
        return nativeInfo;
    }


    /**
     * Leaves the bundle untouched when it is null, has no query, the query parses to null, or
     * customerId is empty. Otherwise customerId is copied to targetId in the JSON and the
     * re-serialized JSON replaces the query string.
     */
    public static void normalizeQuery(Bundle initBundle) {
        if (initBundle == null) {
            return;
        }
        String query = initBundle.getString("query");
        if (!TextUtils.isEmpty(query)) {
            JSONObject object = JsonUtils.parseJson(query);
            if (object != null && !TextUtils.isEmpty(object.getString("customerId"))) {
                String messageType = object.getString("messageType");
                object.put("targetId", object.getString("customerId"));
                initBundle.putString("query", object.toJSONString());
                initBundle.putString("template", initBundle.getString("template"));
                // Unlike buildContent, this comparison is case-sensitive; a messageType other than
                // exactly "product" or "order" only gets the rewritten query.
                if ("product".equals(messageType)) {
                    putProductFields(object, initBundle);
                } else if ("order".equals(messageType)) {
                    putOrderFields(object, initBundle);
                }
            }
        }
    }

    /**
     * getIntValue gives 0 for a missing JSON field, so a query without staticsId stores static_id
     * 0, and buildNativeInfo then reads 0 rather than its default 8. The order number is stored
     * under both order_number, used for the subtitle, and order_sn, used for NativeInfo.
     */
    private static void putOrderFields(JSONObject object, Bundle initBundle) {
        initBundle.putString("message_type", "order");
        initBundle.putInt("good_count", object.getIntValue("productCount"));
        initBundle.putString("good_link", object.getString("jumpUrl"));
        initBundle.putString("good_name", object.getString("productName"));
        initBundle.putString("good_prices", object.getString("productPrice"));
        initBundle.putString("image_url", object.getString("productImageUrl"));
        initBundle.putString("order_number", object.getString("orderSn"));
        initBundle.putString("order_sn", object.getString("orderSn"));
        initBundle.putString("verify_key", object.getString("verifyKey"));
        initBundle.putInt("static_id", object.getIntValue("staticsId"));

        initBundle.putString("orderTime", object.getString("orderTime"));
        initBundle.putInt("productType", object.getIntValue("productType"));
    }

    /**
     * good_count is forced to 0 and isNeedVersion to false; order-only keys such as order_sn are
     * not written, so any earlier values stay in the bundle.
     */
    private static void putProductFields(JSONObject object, Bundle initBundle) {
        initBundle.putString("message_type", "product");
        initBundle.putString("image_url", object.getString("productImageUrl"));
        initBundle.putString("good_prices", object.getString("productPrice"));
        initBundle.putString("good_name", object.getString("productName"));
        initBundle.putInt("good_count", 0);
        initBundle.putString("good_link", object.getString("jumpUrl"));
        initBundle.putString("trackId", object.getString("trackId"));
        initBundle.putString("productId", object.getString("productId"));
        initBundle.putInt("static_id", object.getIntValue("staticsId"));
        initBundle.putString("version", object.getString("version"));
        initBundle.putInt("productType", object.getIntValue("productType"));
        initBundle.putBoolean("isNeedVersion", false);
    }
}
