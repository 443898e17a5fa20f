/*
 * Carries the type and its query JSON from a mini-program launch, so callers read type first to
 * know how to parse query.
 */
package com.calravo.chuchutui.thirdpart;

import java.io.Serializable;

/**
 * The extInfo a WeChat mini-program sends back when it launches the app: type 1 is a train
 * share, type 2 an AFP link; query is the type's own JSON.
 */
public class WXMinipCallBackBean implements Serializable {
    private static final long serialVersionUID = 7711390829411806207L;

    /**
     * Only 1 and 2 have a stated meaning; nothing here checks the value, so any other int passes
     * through as set.
     */
    private int type;
    private String query;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
