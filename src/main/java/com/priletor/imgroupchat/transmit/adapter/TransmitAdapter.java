/*
 * Binds one forward-target row. It shows the wrapper's nickname and avatar, and passes a click on
 * the row to the presenter as that wrapper.
 */
package com.priletor.imgroupchat.transmit.adapter;

import android.view.View;

import com.priletor.core.widget.recyclerview.ItemViewDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.priletor.imgroupchat.transmit.presenter.TransmitPresenter;
import com.calravo.core.imageloader.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMConversationType;

public class TransmitAdapter extends ItemViewDelegate<TransmitWrapper, TransmitPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.im_item_transmit;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public void convert(ViewHolder holder, final TransmitWrapper wrapper, int position) {
        holder.setText(R.id.tv_name, wrapper.getmNickName());
        // Group conversations get the group default head image as placeholder; every other
        // conversation type gets the user one.
        if (wrapper.getmConversation().getType() == TIMConversationType.Group) {
            ImageLoader.getInstance().display((SimpleDraweeView) holder.getView(R.id.iv_avatar), wrapper.getmFaceUrl(), R.drawable.icon_group_default_head);
        } else {
            ImageLoader.getInstance().display((SimpleDraweeView) holder.getView(R.id.iv_avatar), wrapper.getmFaceUrl(), R.drawable.icon_group_user_default_head);
        }
        // A new listener is set on each bind, so a recycled row reports the wrapper it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a presenter the click does nothing.
                if (getPresenter() != null) {
                    getPresenter().postWrapperEvent(wrapper);
                }
            }
        });
    }

}
