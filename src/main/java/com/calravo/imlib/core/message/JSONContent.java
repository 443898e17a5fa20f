/*
 * Holds the fields of a message's content as a Serializable bean. Every String field may be null.
 * The two int fields default to 0 when never set, so a missing type or sys_command_type reads back
 * as 0. The class only carries data: it checks no field and does not tie the stored type number to
 * any other field.
 */
package com.calravo.imlib.core.message;

import java.io.Serializable;

/**
 * 消息内容，以 JSON 存入数据库 Message.content
 */
public class JSONContent implements Serializable {

    /**
     * Fixed so that serialized forms stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 2304811541620339012L;

    /**
     * 消息类型, Type 的值
     */
    private int type;
    private String content;
    private String extra;
    private String sessionId;
    private String localUrl;
    private String remoteUrl;
    private String thumUrl;
    /**
     * A primitive, so it cannot tell unset from an explicit 0.
     */
    private int sys_command_type;
    private String info;

    /**
     * Returns 0 when the type was never set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    public int getSys_command_type() {
        return sys_command_type;
    }

    public void setSys_command_type(int sys_command_type) {
        this.sys_command_type = sys_command_type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
