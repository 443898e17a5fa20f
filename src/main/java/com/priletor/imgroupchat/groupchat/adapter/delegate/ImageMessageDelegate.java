/*
 * Displays an image message inside the sender's or receiver's bubble with the bubble background
 * removed. The image view is sized from the payload's width and height, and the image loads from
 * its URL over a placeholder drawable. Tapping the bubble passes the payload's real image URL, not
 * the displayed one, to the listener.
 */
package com.priletor.imgroupchat.groupchat.adapter.delegate;

import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.domain.CustomFileMsgData;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

public class ImageMessageDelegate extends CustomDataDelegate<CustomFileMsgData> {

    @Override
    public void bind(ViewHolder viewHolder, final ChatMessageItem item, int position,final CustomFileMsgData data) {
        // A payload without its inner data object is skipped, as limitViewSize needs its
        // width and height.
        if (item != null && data != null && data.getData() != null) {
            boolean isMyMsg = item.getMessage().isSelf();
            CustomImageView imageView = null;
            View view = null;
            if(isMyMsg){
                //发送图片
                imageView = (CustomImageView) viewHolder.getView(R.id.send_image_message);
                view = viewHolder.getView(R.id.rightMessage);
                // The bubble background is cleared on both sides so the image shows without the
                // chat bubble frame.
                view.setBackground(null);
            }else {
                //接收图片
                imageView = (CustomImageView) viewHolder.getView(R.id.receive_image_message);
                view = viewHolder.getView(R.id.leftMessage);
                view.setBackground(null);
            }
            limitViewSize(getContext(), imageView, data.getData().getWidth(), data.getData().getHeight());
            // The plain URL is what gets displayed; getImageRealUrl is only used when the bubble
            // is tapped.
            String thumbnail = data.getData().getUrl();

            ImageLoader.getInstance().display(imageView, thumbnail, R.drawable.chat_item_image_background);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped when no listener is set.
                    if(getListener() != null) {
                        getListener().onImageClick(data.getData().getImageRealUrl(), item);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image_message;
    }

    @Override
    public View getExtraView() {
        return null;
    }

}
