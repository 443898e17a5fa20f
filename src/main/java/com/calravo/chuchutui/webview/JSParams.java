/*
 * Carries one native result back to the page: which bridge call it answers, a numeric outcome code
 * and a text value. The three fields map one to one onto the arguments of JsBridge.callBack.
 */
package com.calravo.chuchutui.webview;

import java.io.Serializable;

/**
 * A result for the page, posted on the EventBus and handed to the JS bridge as
 * callBack(method, code, value): e.g. "shareToWeixin" with 0 success, 301 cancelled, 401 failed.
 */
public class JSParams implements Serializable {
    private static final long serialVersionUID = -1620981385683356208L;

    /**
     * The bridge method name the page passed, so the page can match the result to its request.
     */
    private String method;
    /**
     * Each method has its own code table; shareToWeixin's is given above.
     */
    private int code;
    /**
     * Free text such as a message or a payment id; callBack sends null as an empty string.
     */
    private String value;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
