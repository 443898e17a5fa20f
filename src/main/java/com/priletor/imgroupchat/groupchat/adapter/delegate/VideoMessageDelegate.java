/*
 * Shows a video message as a preview image inside the sender's or receiver's bubble, sized from
 * the payload's width and height, and opens the video on tap. The preview loads from the payload's
 * figure field over a placeholder drawable. A tap passes the payload's URL and the message item to
 * onVideoClick.
 */
package com.priletor.imgroupchat.groupchat.adapter.delegate;

import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.domain.CustomFileMsgData;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoMessageDelegate extends CustomDataDelegate<CustomFileMsgData> {

    @Override
    public int getLayoutId() {
        return R.layout.item_custom_video_layout;
    }

    @Override
    public void bind(ViewHolder viewHolder, final ChatMessageItem item, int position,final CustomFileMsgData data) {
        // The item and its message must be non-null, since isSelf is read before any check.
        boolean isMyMsg = item.getMessage().isSelf();
        if (data != null && data.getData() != null) {
            // Only the right-hand bubble has its background cleared here.
            if (isMyMsg) {
                viewHolder.getView(R.id.rightMessage).setBackground(null);
            }

            CustomImageView imageView = getImageView(viewHolder, isMyMsg);
            // Sizing uses the application context reached through the listener's activity, so a
            // listener must already be set when binding.
            limitViewSize(getListener().getActivity().getApplicationContext(), imageView, data.getData().getWidth(), data.getData().getHeight());
            ImageLoader.getInstance().display((SimpleDraweeView) imageView, data.getData().getFigure(), R.drawable.group_im_chat_voice_default_image);

            getMessageView(viewHolder, isMyMsg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener() != null) {
                        getListener().onVideoClick(data.getData().getUrl(), item);
                    }
                }
            });
        }
    }

    /**
     * Own messages use the right-hand image view; all others use the left-hand one.
     */
    private CustomImageView getImageView(ViewHolder viewHolder, boolean isMyMsg){
		return isMyMsg ? (CustomImageView)viewHolder.getView(R.id.custom_right_imageview) : (CustomImageView)viewHolder.getView(R.id.custom_left_imageview);
	}

	/**
	 * The bubble chosen here takes the tap, not the image view inside it.
	 */
	private View getMessageView(ViewHolder viewHolder, boolean isMyMsg){
		return isMyMsg ? viewHolder.getView(R.id.rightMessage) : viewHolder.getView(R.id.leftMessage);
	}

    @Override
    public View getExtraView() {
        return null;
    }

}
