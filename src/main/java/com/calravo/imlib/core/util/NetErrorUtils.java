/*
 * Turns a network error into a numeric code and a Chinese user message. Both methods walk the same
 * ordered instanceof chain over Volley error classes and fall back to 8000 or an unknown-error
 * message.
 */
package com.calravo.imlib.core.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.calravo.core.exception.NetWorkError;
import com.calravo.core.utils.log.LogUtils;

/**
 * 网络错误工具类
 */
public class NetErrorUtils {

    public static int getErrorCode(NetWorkError error) {
        // NoConnectionError is a subclass of Volley's NetworkError, so it must be tested first or
        // it would get 8001.
        if (error instanceof NoConnectionError) {
            return 8002;
        } else if (error instanceof NetworkError) {
            return 8001;
        } else if (error instanceof ServerError) {
            return 8003;
        } else if (error instanceof AuthFailureError) {
            return 8004;
        } else if (error instanceof ParseError) {
            return 8005;
        } else if (error instanceof TimeoutError) {
            return 8006;
        }
        // Also returned for null, since instanceof is false for null.
        return 8000;
    }

    public static String getErrorMessage(NetWorkError error) {
        // Calls getMessage before any checks, so unlike getErrorCode this throws for a null error.
        LogUtils.debug("IM_CHAT", "error:" + error.getMessage());
        if (error instanceof NoConnectionError) {
            return "没有网络连接";
        } else if (error instanceof NetworkError) {
            return "网络异常";
        } else if (error instanceof ServerError) {
            return "服务器异常";
        } else if (error instanceof AuthFailureError) {
            return "服务器认证失败";
        } else if (error instanceof ParseError) {
            return "解析异常";
        } else if (error instanceof TimeoutError) {
            return "连接超时";
        }
        return "未知错误";
    }

}
