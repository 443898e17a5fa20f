/*
 * Generic response envelope with an int status, a message string and a typed payload; subclasses
 * fix the payload type, as ConnectorInfoResponse does.
 */
package com.calravo.imlib.core.bean;

import java.io.Serializable;

/**
 * IM 接口返回的公共结构: {"status":0,"info":"...","data":{...}}，status 为 0 表示成功
 */
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 6113407290384587101L;

    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    /**
     * Only status 0 counts as success; since the int field starts at 0, an object whose status was
     * never set also reports success.
     */
    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", info='" + info + '\'' +
                ", data=" + data +
                '}';
    }
}
