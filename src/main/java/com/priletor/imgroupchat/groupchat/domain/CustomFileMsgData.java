/*
 * Custom message payload that adds a FileMsgData body to the fields inherited from BaseCustomData.
 */
package com.priletor.imgroupchat.groupchat.domain;

public class CustomFileMsgData extends BaseCustomData {

    private static final long serialVersionUID = -1008676246950628725L;
    private FileMsgData data;

    public FileMsgData getData() {
        return data;
    }

    public void setData(FileMsgData data) {
        this.data = data;
    }
}
