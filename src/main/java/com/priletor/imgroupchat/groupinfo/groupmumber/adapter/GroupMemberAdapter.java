/*
 * Binds each group member wrapper to an item_group_member row, setting the avatar, the silenced
 * icon, the nickname and a click handler that passes the row's position and wrapper to the
 * adapter's item click listener. A wrapper with no member info gets a blank row that cannot be
 * clicked.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.adapter;

import android.text.TextUtils;
import android.view.View;

import com.priletor.core.widget.recyclerview.BaseRecyclerAdapter;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.groupmumber.listener.OnGroupMemberClickListener;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

public class GroupMemberAdapter extends BaseRecyclerAdapter<GroupMemberWrapper, OnGroupMemberClickListener>{

    @Override
    public int getLayoutId() {
        return R.layout.item_group_member;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void bindView(ViewHolder holder, final GroupMemberWrapper item, final int position) {
        // Items without member info are reset to an empty row so a recycled row shows nothing
        // from the previous item.
        if(null != item.getMemberInfo()){
            CustomImageView avatar = (CustomImageView)holder.getView(R.id.avatar);
            ImageLoader.getInstance().displayImage(avatar, item.getFaceUrl(), R.drawable.icon_group_user_default_head);

            // The icon is set both ways because a recycled row may still show the previous item's
            // icon.
            if(item.isSilenced()){
                holder.getView(R.id.icon_keep_silence).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.icon_keep_silence).setVisibility(View.GONE);
            }

            // An empty nickname clears the old text on a recycled row.
            if(!TextUtils.isEmpty(item.getNickName())){
                holder.setText(R.id.nick_name, item.getNickName());
            }else{
                holder.setText(R.id.nick_name, "");
            }

            // The listener is looked up at click time, not at bind time, so one set after binding
            // still receives clicks; if none is set, the click is ignored. position and item are
            // the values captured when the row was bound.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != getItemClickListener()){
                        getItemClickListener().onItemClick(position, item);
                    }
                }
            });
        }else{
            CustomImageView avatar = (CustomImageView)holder.getView(R.id.avatar);
            ImageLoader.getInstance().displayImage(avatar, null, R.drawable.icon_group_user_default_head);
            holder.getView(R.id.icon_keep_silence).setVisibility(View.GONE);
            holder.setText(R.id.nick_name, "");
            // Removing the click listener keeps a recycled blank row from reporting the click of
            // the item it showed before.
            holder.getItemView().setOnClickListener(null);
        }
    }
}
