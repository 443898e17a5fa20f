/*
 * Adapts a group record from the IM SDK to the contact-list contract, reading name, id and avatar
 * URL from the wrapped group info and opening a group conversation on click.
 */
package com.priletor.imgroupchat.contact.model;

import android.content.Context;
import android.net.Uri;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

public class FriendShipGroupBean extends FriendShipBaseBean {
    private static final long serialVersionUID = -8349298837675848821L;
    private TIMGroupBaseInfo groupBaseInfo;

    public FriendShipGroupBean(TIMGroupBaseInfo groupBaseInfo) {
        this.groupBaseInfo = groupBaseInfo;
    }

    public TIMGroupBaseInfo getGroupBaseInfo() {
        return groupBaseInfo;
    }

    public void setGroupBaseInfo(TIMGroupBaseInfo groupBaseInfo) {
        this.groupBaseInfo = groupBaseInfo;
    }

    @Override
    public int friendType() {
        // Type code 1 marks groups; the user entry returns 0.
        return 1;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.icon_group_default_head;
    }

    @Override
    public String getAvatarUrl() {
        // Reads through the wrapped info on each call, so a null groupBaseInfo throws here and in
        // the other getters.
        return groupBaseInfo.getFaceUrl();
    }

    @Override
    public String getName() {
        return groupBaseInfo.getGroupName();
    }

    @Override
    public String getIdentify() {
        return groupBaseInfo.getGroupId();
    }

    @Override
    public void onClick(Context context, Uri defaultAvatarUri) {
        IMChatActivity.start(context, getIdentify(), TIMConversationType.Group, defaultAvatarUri);
    }

    @Override
    public int getRole() {
        // Groups carry no role badge, so -1 signals none.
        return -1;
    }
}
