/*
 * Message helpers: one makes a numeric local id from the clock plus a random five-digit suffix,
 * and the others turn a message's JSON content into a short preview. Media and other special types
 * become bracketed placeholders, system commands become empty, and other types show their raw
 * text.
 */
package com.calravo.imlib.core.util;

import com.calravo.core.utils.json.JsonUtils;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.Type;

import java.util.Random;

/**
 * 消息工具类
 */
public class MessageUtils {

    /**
     * 创建消息的localid
     */
    public static long createLocalId() {
        // Milliseconds as decimal text; the random suffix is appended after it.
        String str = System.currentTimeMillis() + "";
        // nextInt(10000) gives 0..9999, so adding 10000 always yields five digits; e.g.
        // 1234567890123 and 12345 give 123456789012312345.
        int randomIndex = new Random().nextInt(10000) + 10000;
        return Long.parseLong(str + randomIndex);
    }

    /**
     * 获取摘要信息
     */
    public static CharSequence summaryFromJson(String content) {
        // Parses the JSON into JSONContent; a null parse result makes the summary empty.
        return summaryOf(JsonUtils.fromJson(content, JSONContent.class));
    }

    /**
     * 获取摘要
     */
    public static CharSequence summaryOf(JSONContent content) {
        String summary = "";
        if (null != content) {
            // A type code that maps to no Type gives null, which leaves the summary empty.
            Type type = Type.setValue(content.getType());
            if (type != null && content != null) {
                switch (type) {
                case IMAGE:
                    summary = "[图片]";
                    break;
                case PRODUCT:
                    summary = "[商品]";
                    break;
                case ORDER:
                    summary = "[订单]";
                    break;
                case VOICE:
                    summary = "[语音]";
                    break;
                case FILE:
                    summary = "[文件]";
                    break;
                case RECEIVE_ROBOT_MENU:
                    summary = "[机器人菜单]";
                    break;
                // System commands show no preview text.
                case SYS_CMD:
                    summary = "";
                    break;
                default:
                    // Text and any type not listed show the content as is, which may be null.
                    summary = content.getContent();
                    break;
                }
            }
        }
        return summary;
    }

}
