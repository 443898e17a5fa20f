/*
 * Treats a message's custom string as a JSON map from string keys to string values. Every getter
 * parses the whole string afresh and looks up one key. Every setter parses it, adds or replaces
 * one key and writes the whole map back, so other keys survive and a later put overrides an
 * earlier one for the same key.
 */
package com.priletor.imgroupchat.groupchat.audio;

import android.text.TextUtils;

import com.priletor.basebusiness.util.ParamsCodec;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.util.HashMap;
import java.util.Map;

/**
 * 为消息的自定义字段提供读写操作封装的辅助类
 *
 */
public class CustomMessageHelper {
    private TIMMessageExt messageExt;

    public CustomMessageHelper(TIMMessage message) {
        messageExt = new TIMMessageExt(message);
    }

    /**
     * A missing key hands parseInt a null, which throws NumberFormatException just as non-numeric
     * text does, so both cases return defaultValue; for example "42" gives 42 and "4x" gives the
     * default.
     */
    public int getInt(String key, int defaultValue) {
        Map<String, String> param = ParamsCodec.fromJson(messageExt.getCustomStr(), new HashMap<String, String>().getClass());
        if (param != null){
            String rst = param.get(key);
            try {
                int value = Integer.parseInt(rst);
                return value;
            }catch (NumberFormatException e){
                // 解析失败时返回默认值
            }
        }
        return defaultValue;
    }

    /**
     * Stores the number as decimal text, so putInt(k, 7) followed by getInt(k, 0) returns 7; when
     * parsing yields null the map starts over holding only this key.
     */
    public void putInt(String key, int value) {
        String rst = messageExt.getCustomStr();
        Map<String, String> param = ParamsCodec.fromJson(rst, new HashMap<String, String>().getClass());
        if (param == null){
            param = new HashMap<>();
        }
        if (param != null){
            param.put(key, "" + value);
        }
        String json = ParamsCodec.toJson(param);
        messageExt.setCustomStr(json);
    }

    public String getString(String key, String defaultValue) {
        Map<String, String> param = ParamsCodec.fromJson(messageExt.getCustomStr(), new HashMap<String, String>().getClass());
        if (param != null){
            String rst = param.get(key);
            // An empty stored value is treated like a missing one and yields defaultValue.
            if (!TextUtils.isEmpty(rst)){
                return rst;
            }
        }
        return defaultValue;
    }

    public void putString(String key, String value) {
        String rst = messageExt.getCustomStr();
        Map<String, String> param = ParamsCodec.fromJson(rst, new HashMap<String, String>().getClass());
        if (param == null){
            param = new HashMap<>();
        }
        if (param != null){
            param.put(key, value);
        }
        String json = ParamsCodec.toJson(param);
        messageExt.setCustomStr(json);
    }
}
