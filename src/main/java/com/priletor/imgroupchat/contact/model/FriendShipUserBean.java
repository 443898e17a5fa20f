/*
 * Adapts an IM SDK user profile to the contact-list contract, showing the nickname or else the
 * user id, and opening a one-to-one conversation on click. It also supplies the pinyin sort key
 * and maps a role value in the profile's custom data to a badge drawable.
 */
package com.priletor.imgroupchat.contact.model;

import android.content.Context;
import android.net.Uri;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.event.FriendshipEvent;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.utils.PinyinUtil;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;

public class FriendShipUserBean extends FriendShipBaseBean {
    private static final long serialVersionUID = -5645297730514330494L;
    private TIMUserProfile profile;

    public FriendShipUserBean(TIMUserProfile profile) {
        this.profile = profile;
    }

    public String getPinyinName() {
        // Computed from the display name on every call, so sorting recomputes it for each
        // comparison.
        return PinyinUtil.getPinyin(getName());
    }

    @Override
    public int friendType() {
        return 0;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.icon_group_user_default_head;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public String getName() {
        // A blank nickname falls back to the identifier.
        return StringUtils.isBlank(profile.getNickName()) ? profile.getIdentifier()
                : profile.getNickName();
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    @Override
    public void onClick(Context context, Uri defaultAvatarUri) {
        IMChatActivity.start(context, getIdentify(), TIMConversationType.C2C, defaultAvatarUri);
    }

    @Override
    public int getRole() {
        int roleResId = -1;

        if (profile != null && profile.getCustomInfo() != null && profile.getCustomInfo().containsKey(FriendshipEvent.ROLE_KEY)) {
            byte[] temp = profile.getCustomInfo().get(FriendshipEvent.ROLE_KEY);
            // The role bytes are decoded with the platform default charset; "0", "1" and "2" pick
            // contact_vip, contact_leader and contact_gm, and any other value leaves -1.
            String role = new String(temp);

            if ("0".equals(role)) {
                roleResId = R.drawable.contact_vip;
            } else if ("1".equals(role)) {
                roleResId = R.drawable.contact_leader;
            } else if ("2".equals(role)) {
                roleResId = R.drawable.contact_gm;
            }
        }

        return roleResId;

    }


}
