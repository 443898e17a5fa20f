/*
 * Binds one GroupMemberWrapper to a member management row. When the wrapper carries group member
 * info, it loads the avatar from the wrapper's face URL, shows the nickname, mirrors the selected
 * flag on the checkbox, and forwards checkbox clicks to the callback's selectMember with the row
 * position and the flipped selection.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.priletor.core.widget.recyclerview.ItemBinder;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.membermanagement.callback.MemberItemCallback;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.tencent.imsdk.TIMGroupMemberInfo;

public class MemberItemBinder extends ItemBinder<GroupMemberWrapper, MemberItemCallback> {
    @Override
    public int getLayoutId() {
        return R.layout.member_management_item_view;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public void bindView(ViewHolder holder, final GroupMemberWrapper item, final int position) {
        final TIMGroupMemberInfo memberInfo = item.getMemberInfo();
        // A wrapper without member info leaves the row's views untouched by this bind.
        if(memberInfo != null){
            CustomImageView headerPortrait =(CustomImageView) holder.getView(R.id.header_portrait);
            ImageLoader.getInstance().display(headerPortrait, item.getFaceUrl());
            holder.setText(R.id.nick_name, item.getNickName());
            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
            checkBox.setChecked(item.isSelected());
            // The listener is set again on every bind, so a reused row reports its current
            // position and item. It asks for the opposite of the wrapper's stored flag instead of
            // reading the checkbox state.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberItemBinder.this.getCallback().selectMember(position, !item.isSelected());
                }
            });
        }


    }
}
