/*
 * Displays an outgoing image message at a size kept between 68dp and 203dp per side, with a
 * send-status icon and a progress bar. bindMessage stores the message, sets the status views and
 * resolves the local URI to a path. It then sizes the picture through setPictureSize and loads it
 * with ImageLoader, choosing the loader call by the path's prefix. The resolved path stays in
 * imageUrl, so a tap on the picture opens it with showBigImage, and a tap on the status icon posts
 * a MessageStatusEvent for the stored message on the default EventBus.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.display.ViewUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.ui.bean.MessageStatusEvent;
import com.calravo.imlib.ui.message.ImageMessageFactory;

import org.greenrobot.eventbus.EventBus;

public class SentImageMessageView extends BaseMessageView<ImageMessage> implements View.OnClickListener {

    private String imageUrl;
    private CustomImageView pictureView;
    private ProgressBar sendingProgress;
    private ImageView statusView;

    /**
     * The last bound message, which the status icon's event carries.
     */
    private ImageMessage message;

    public SentImageMessageView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_sent_picture, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        return pictureView;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        pictureView = (CustomImageView) holder.findViewById(R.id.iv_send_picture);
        sendingProgress = (ProgressBar) holder.findViewById(R.id.pb_sending);
        statusView = (ImageView) holder.findViewById(R.id.msg_status);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // Both views route to onClick, which tells them apart by view id.
        pictureView.setOnClickListener(this);
        statusView.setOnClickListener(this);
    }


    @Override
    public void bindMessage(ImageMessage message, long time) {
        if (message != null) {
            super.bindMessage(message, time);

            this.message = message;

            // All image work below sits inside this check, so a message with a null send status
            // gets neither a size nor an image, and imageUrl keeps its value from the previous
            // bind.
            if (message.getSendStatus() != null) {
                // SUCCESS passes true for both views, FAIL passes true for the progress bar and
                // false for the icon, and INPROGRESS does the reverse.
                switch (message.getSendStatus()) {

                    case SUCCESS:
                        ViewUtils.setViewVisible(sendingProgress, true);
                        ViewUtils.setViewVisible(statusView, true);
                        break;
                    case FAIL:
                        ViewUtils.setViewVisible(sendingProgress, true);
                        ViewUtils.setViewVisible(statusView, false);
                        break;
                    case INPROGRESS:
                        ViewUtils.setViewVisible(sendingProgress, false);
                        ViewUtils.setViewVisible(statusView, true);
                        break;
                    default:
                        break;
                }

                // This may be null; sizing and loading are then skipped and imageUrl stays null.
                imageUrl = UriUtils.getFilePath(context, message.getLocalUri());

                if (imageUrl != null) {
                    // The size comes from the ImageMessage that ImageMessageFactory builds for
                    // this path, and it is set before the load starts.
                    setPictureSize(ImageMessageFactory.create(context, message, imageUrl));
                    // Paths that start with http go to displayImageWithDefault with im_bg_im_img
                    // as the default; any other path is loaded as a local file.
                    if (imageUrl.startsWith("http") || imageUrl.startsWith("https")) {
                        ImageLoader.getInstance().displayImageWithDefault(pictureView, imageUrl, R.drawable.im_bg_im_img);
                    } else {
                        if (imageUrl.startsWith("file://")) {
                            imageUrl = imageUrl.replace("file://", "");
                        }
                        ImageLoader.getInstance().displayImage(pictureView, imageUrl, -1, null);
                    }
                }
            }
        }
    }

    /**
     * Fits the image's width and height into the range 68dp to 203dp per side, keeping the aspect
     * ratio unless the derived side must be clamped too. Example, assuming dip2px gives 136 and
     * 406 px: a 100x400 image is portrait and under 406 high, so its width 100 is raised to 136,
     * the height becomes 136 / 0.25 = 544, and it is clamped to 406, giving 136x406.
     */
    private void setPictureSize(ImageMessage message) {
        float width;
        float height;

        width = message.getWidth();
        height = message.getHeight();

        float resultWidth;
        float resultHeight;

        // Only the sign is used: positive means portrait, negative means landscape, and zero means
        // square.
        float scaleOfWidthAndHeight = height - width;

        // Width over height; it derives the other side once one side has been clamped.
        float scale = (float) width / (float) height;

        if (scaleOfWidthAndHeight > 0) {

            // Portrait and too tall: the height is capped at 203dp first, then the derived width
            // is raised to at least 68dp, which can break the ratio.
            if (height > DisplayUtils.dip2px(context, 203.0F)) {
                height = DisplayUtils.dip2px(context, 203.0F);
                width = height * scale;

                if (width < DisplayUtils.dip2px(context, 68.0F)) {
                    width = DisplayUtils.dip2px(context, 68.0F);
                    resultWidth = width;
                    resultHeight = height;
                }else {
                    resultWidth = width;
                    resultHeight = height;
                }
            } else {

                // Portrait within the height cap: a narrow image is widened to 68dp, and the
                // height derived from the ratio is capped again at 203dp.
                if (width < DisplayUtils.dip2px(context, 68.0F)) {
                    width = DisplayUtils.dip2px(context, 68.0F);
                    height = width / scale;

                    if (height > DisplayUtils.dip2px(context, 203.0F)) {
                        height = DisplayUtils.dip2px(context, 203.0F);
                        resultWidth = width;
                        resultHeight = height;
                    }else{
                        resultWidth = width;
                        resultHeight = height;
                    }
                }else{
                    resultWidth = width;
                    resultHeight = height;
                }
            }
        } else if (scaleOfWidthAndHeight < 0) {
            // Landscape mirrors the portrait branch with width and height swapped; for example
            // 1000x500 with bounds of 136 and 406 px becomes width 406 and height 406 / 2 = 203,
            // which is above 136 and kept.
            if (width > DisplayUtils.dip2px(context, 203.0F)) {

                width = DisplayUtils.dip2px(context, 203.0F);
                height = width / scale;

                if (height < DisplayUtils.dip2px(context, 68.0F)) {
                    height = DisplayUtils.dip2px(context, 68.0F);
                    resultWidth = width;
                    resultHeight = height;
                }else {
                    resultWidth = width;
                    resultHeight = height;
                }
            } else {

                if (height < DisplayUtils.dip2px(context, 68.0F)) {
                    height = DisplayUtils.dip2px(context, 68.0F);
                    width = height * scale;

                    if (width > DisplayUtils.dip2px(context, 203.0F)) {
                        width = DisplayUtils.dip2px(context, 203.0F);
                        resultWidth = width;
                        resultHeight = height;
                    }else {
                        resultWidth = width;
                        resultHeight = height;
                    }
                }else {
                    resultWidth = width;
                    resultHeight = height;
                }
            }
        } else {
            // Square: the side is capped at 203dp or raised to 68dp and both sides take the same
            // value; for example 50x50 with a 136 px lower bound becomes 136x136.
            if (height > DisplayUtils.dip2px(context, 203.0F)) {
                height = DisplayUtils.dip2px(context, 203.0F);
                resultWidth = height;
                resultHeight = height;
            }else {
                if(height < DisplayUtils.dip2px(context, 68.0F)) {
                    height = DisplayUtils.dip2px(context, 68.0F);
                    resultWidth = height;
                    resultHeight = height;
                }else {
                    resultWidth = width;
                    resultHeight = height;
                }
            }

        }

        // The cast requires the picture view's layout parameters to be RelativeLayout ones, and
        // the int casts drop any fractional pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
        layoutParams.width = (int) resultWidth;
        layoutParams.height = (int) resultHeight;
        pictureView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_send_picture) {
            // Uses imageUrl as the latest bind left it, which may be null.
            showBigImage(imageUrl);
        }else if(v.getId() == R.id.msg_status) {
            EventBus.getDefault().post(new MessageStatusEvent(message));
        }
    }
}
