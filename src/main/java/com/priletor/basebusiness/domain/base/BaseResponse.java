/*
 * Generic, serializable holder of one API reply. Success is decided by status alone. The message
 * falls back to info, and the paging queries are delegated to the payload when it implements
 * NextPageable. Since data is a field of type T, serialization fails with NotSerializableException
 * if the runtime payload is not serializable.
 */
package com.priletor.basebusiness.domain.base;

import java.io.Serializable;
import java.util.Map;

/**
 * Envelope of an API response: {"status": 0, "bid": .., "message": "..", "info": "..", "data": {..}}.
 * Status 0 is success; any other status is a business error whose text is in message (or info).
 * Paging is taken from the payload when it is NextPageable.
 */
public abstract class BaseResponse<T> implements IResponse, Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4386137493536184377L;

    /**
     * Starts at -1, so a reply whose status was never filled in counts as a failure.
     */
    private int status = -1;
    private int bid;
    private String message;
    private String info;
    private T data;

    public boolean isSuccess() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    /**
     * The error text; falls back to info when the server only sent that.
     */
    public String getMessage() {
        // Only null triggers the fallback: with message null and info "x" the result is "x", but
        // an empty message is returned as is.
        return message != null ? message : info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean hasNextPage() {
        // instanceof is false for null data, so a missing payload means there is no next page.
        return data instanceof NextPageable && ((NextPageable) data).hasNextPage();
    }

    /**
     * Query of the next page as given by the server, or null when there is none.
     */
    public Map<String, String> getNextQuery() {
        // Returns the payload's query map itself, not a copy.
        return data instanceof NextPageable ? ((NextPageable) data).getNext_query() : null;
    }

    @Override
    public String toString() {
        // Prints the raw message field, not the info fallback that getMessage applies.
        return getClass().getSimpleName() + "{status=" + status + ", bid=" + bid + ", message=" + message
                + ", info=" + info + ", data=" + data + "}";
    }
}
