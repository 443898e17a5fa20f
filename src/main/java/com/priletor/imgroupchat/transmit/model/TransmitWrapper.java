/*
 * List item for one conversation. It holds the SDK conversation, its peer id, a display name and
 * avatar URL filled in after creation, and an int view type. getViewType turns that int into the
 * TransmitAdapter class name. TransmitModel sets all of these fields, and the whole list goes to
 * the view.
 */
package com.priletor.imgroupchat.transmit.model;

import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.imgroupchat.transmit.adapter.TransmitAdapter;
import com.tencent.imsdk.TIMConversation;

import java.io.Serializable;

public class TransmitWrapper implements ItemData, Serializable {
    private static final long serialVersionUID = -8080146861591370571L;
    private String mFaceUrl;
    private String mNickName;

    /**
     * Peer id of the conversation; TransmitModel uses the same id as its map key.
     */
    private String tId;

    /**
     * Only TRANSMIT_CONTACT is defined. Any other value, including the default 0, makes
     * getViewType return null.
     */
    int viewType;

    /**
     * 对应具体的TIMConversation
     */
    TIMConversation mConversation;


    public static final int TRANSMIT_CONTACT = 1;

    @Override
    public String getViewType() {
        String viewType = null;
        switch (this.viewType) {
            case TRANSMIT_CONTACT:
                viewType = TransmitAdapter.class.getName();
                break;
        }
        return viewType;
    }

    public void setViewType(String viewType) {

    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getmFaceUrl() {
        return mFaceUrl;
    }

    public void setmFaceUrl(String mFaceUrl) {
        this.mFaceUrl = mFaceUrl;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public TIMConversation getmConversation() {
        return mConversation;
    }

    public void setmConversation(TIMConversation mConversation) {
        this.mConversation = mConversation;
    }
}
