/*
 * Renders a received image message as a picture sized from the message's own dimensions.
 * bindMessage takes the thumbnail URI, falling back to the remote URI when the thumbnail string is
 * empty. It then resizes the picture view and hands the URL to the image loader with a placeholder
 * drawable. The chosen URL is kept in imageUrl, which the click listener registered once in
 * onViewsReady reads at click time to open the large-image view, so a rebind changes what a click
 * opens without registering again.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.ImageMessage;

/**
 * 接收到的图片消息
 */
public class ReceivedPictureView extends BaseMessageView<ImageMessage> implements View.OnClickListener {
    private CustomImageView pictureView;
    private ProgressBar loadingView;
    private String imageUrl;

    public ReceivedPictureView(Context context, ViewGroup parent) {
        super(context, parent);

    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_received_picture, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        return pictureView;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        pictureView = (CustomImageView) holder.findView(R.id.iv_receive_picture);
        loadingView = (ProgressBar) holder.findView(R.id.loading_view);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        pictureView.setOnClickListener(this);
    }

    @Override
    public void bindMessage(ImageMessage message, long time) {
        // A null message returns before the base binding is reached.
        if (message == null) {
            return;
        }
        super.bindMessage(message, time);
        imageUrl = message.getThumUri().toString();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = message.getRemoteUri().toString();
        }
        adjustImageSize(message);
        ImageLoader.getInstance().displayImage(pictureView, imageUrl, R.drawable.im_bg_im_img);
    }

    /**
     * Keeps the aspect ratio while clamping the longer side to at most dip2px(203) and the shorter
     * side to at least dip2px(68); where the two limits conflict, the clamp applied last wins. If
     * the limits come out as 406 and 136 px, a 300×1000 image is portrait, so its height is cut to
     * 406 and its width becomes 0.3×406 = 121.8, which is then raised to 136, giving 136×406.
     */
    private void adjustImageSize(ImageMessage message) {
        float width = message.getWidth();
        float height = message.getHeight();
        float difference = height - width;
        float i = width / height;
        if (difference > 0) {
            if (height > DisplayUtils.dip2px(context, 203)) {
                height = DisplayUtils.dip2px(context, 203);
                width = i * height;
                if (width < DisplayUtils.dip2px(context, 68)) {
                    width = DisplayUtils.dip2px(context, 68);
                }
            } else {
                if (width < DisplayUtils.dip2px(context, 68)) {
                    width = DisplayUtils.dip2px(context, 68);
                    height = width / i;
                    if (height > DisplayUtils.dip2px(context, 203)) {
                        height = DisplayUtils.dip2px(context, 203);
                    }
                }
            }

        } else if (difference < 0) {
            if (width > DisplayUtils.dip2px(context, 203)) {
                width = DisplayUtils.dip2px(context, 203);
                height = width / i;
                if (height < DisplayUtils.dip2px(context, 68)) {
                    height = DisplayUtils.dip2px(context, 68);
                }
            } else {
                if (height < DisplayUtils.dip2px(context, 68)) {
                    height = DisplayUtils.dip2px(context, 68);
                    width = height * i;
                    if (width > DisplayUtils.dip2px(context, 203)) {
                        width = DisplayUtils.dip2px(context, 203);
                    }
                }
            }

        } else {
            // With equal sides both are clamped together into the range, so a square stays square.
            if (height > DisplayUtils.dip2px(context, 203)) {
                width = height = DisplayUtils.dip2px(context, 203);
            } else {
                if (height < DisplayUtils.dip2px(context, 68)) {
                    width = height = DisplayUtils.dip2px(context, 68);
                }
            }
        }
        // The cast needs the picture view's parent in the inflated layout to be a RelativeLayout,
        // or it throws ClassCastException; the float sizes are truncated, so 121.8 becomes 121.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        pictureView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        showBigImage(imageUrl);
    }
}
