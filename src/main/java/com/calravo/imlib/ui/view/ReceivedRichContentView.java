/*
 * Renders a received rich message as a run of image and text modules built in code. Each
 * bindMessage clears the container, then walks the message's module list in order. A type 0 module
 * becomes a center-cropped image that opens the large-image view when clicked, type 1 becomes a
 * text view, and any other type is skipped. Before the loader fills each image, adjustImageSize
 * sizes it from the module's own dimensions within the same 68 to 203 dp bounds used for single
 * pictures.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.RichContentMessage;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.ArrayList;
import java.util.List;

public class ReceivedRichContentView extends BaseMessageView<RichContentMessage> {
    private LinearLayout contentContainer;
    /**
     * Package-visible and replaced by each bound message's list, which may be null and then ends
     * binding.
     */
    List<RichContentMessage.RichContentModule> modules = new ArrayList<RichContentMessage.RichContentModule>();
    /**
     * Kept from the constructor and used to build every module view and to convert dp sizes.
     */
    private Context viewContext;

    public ReceivedRichContentView(Context context, ViewGroup parent) {
        super(context, parent);
        viewContext = context;
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_received_rich_content_message, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        return null;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        contentContainer = (LinearLayout) holder.findView(R.id.chat_content_container);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
    }

    @Override
    public void bindMessage(RichContentMessage message, long time) {
        super.bindMessage(message, time);
        if (message == null) {
            return;
        }
        // Clearing first keeps an earlier bind's modules from piling up; a null or empty list then
        // leaves the container empty.
        contentContainer.removeAllViews();
        modules = message.getDatas();
        if (modules == null || modules.size() <= 0) {
            return;
        }

        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getType() == 0) {
                CustomImageView imageView = createImageView();
                // Copied into a final local so each listener opens its own module's image.
                final String url = modules.get(i).getValue();
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showBigImage(url);
                    }
                });

                // Adding must come before sizing: a new view has no layout params until addView
                // gives it the container's defaults, and adjustImageSize reads and casts those
                // params, so the reverse order would fail on null.
                contentContainer.addView(imageView);
                adjustImageSize(imageView, modules.get(i));
                ImageLoader.getInstance().displayImage(imageView, modules.get(i).getValue(),
                        R.drawable.im_bg_im_img);
            } else if (modules.get(i).getType() == 1) {
                // Text modules use size 15 with 5 dp padding above and below and wrap their
                // content.
                CustomTextView textView = new CustomTextView(viewContext);
                textView.setTextSize(15);
                textView.setTextColor(viewContext.getResources().getColor(R.color.color_333333));
                textView.setPadding(0, DisplayUtils.dip2px(viewContext, 5), 0, DisplayUtils.dip2px(viewContext, 5));
                textView.setText(modules.get(i).getValue());
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                contentContainer.addView(textView);
            }
        }
    }

    /**
     * Uses the module's size when it is present and both sides are non-zero, otherwise 200 by 200
     * in raw units. It then clamps the longer side to at most dip2px(203) and the shorter side to
     * at least dip2px(68), keeping the ratio where the clamps allow. With the default 200×200 and
     * limits of 406 and 136 px, the square branch finds 200 inside both limits and leaves it
     * unchanged.
     */
    private void adjustImageSize(CustomImageView imageView, RichContentMessage.RichContentModule module) {
        float width = 200;
        float height = 200;
        if ((module.getSize() == null) || (module.getSize().getWidth() == 0) || (module.getSize().getHeight() == 0)) {
            // 若无长宽参数，按默认值计算
        } else {
            width = module.getSize().getWidth();
            height = module.getSize().getHeight();
        }

        float difference = height - width;

        float i = width / height;
        if (difference > 0) {
            if (height > DisplayUtils.dip2px(viewContext, 203)) {
                height = DisplayUtils.dip2px(viewContext, 203);
                width = i * height;
                if (width < DisplayUtils.dip2px(viewContext, 68)) {
                    width = DisplayUtils.dip2px(viewContext, 68);
                }
            } else {
                if (width < DisplayUtils.dip2px(viewContext, 68)) {
                    width = DisplayUtils.dip2px(viewContext, 68);
                    height = width / i;
                    if (height > DisplayUtils.dip2px(viewContext, 203)) {
                        height = DisplayUtils.dip2px(viewContext, 203);
                    }
                }
            }

        } else if (difference < 0) {
            if (width > DisplayUtils.dip2px(viewContext, 203)) {
                width = DisplayUtils.dip2px(viewContext, 203);
                height = width / i;
                if (height < DisplayUtils.dip2px(viewContext, 68)) {
                    height = DisplayUtils.dip2px(viewContext, 68);
                }
            } else {
                if (height < DisplayUtils.dip2px(viewContext, 68)) {
                    height = DisplayUtils.dip2px(viewContext, 68);
                    width = height * i;
                    if (width > DisplayUtils.dip2px(viewContext, 203)) {
                        width = DisplayUtils.dip2px(viewContext, 203);
                    }
                }
            }

        } else {
            if (height > DisplayUtils.dip2px(viewContext, 203)) {
                width = height = DisplayUtils.dip2px(viewContext, 203);
            } else {
                if (height < DisplayUtils.dip2px(viewContext, 68)) {
                    width = height = DisplayUtils.dip2px(viewContext, 68);
                }
            }
        }
        // The cast holds because the view was just added to a LinearLayout; the sizes are
        // truncated to whole pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Each image view gets its own hierarchy with a 300 ms fade-in and center-crop scaling, so the
     * picture fills the clamped box and any overflow is cut off.
     */
    private CustomImageView createImageView() {
        CustomImageView imageView = new CustomImageView(viewContext);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(viewContext.getResources())
                .setFadeDuration(300).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
        imageView.setHierarchy(hierarchy);
        return imageView;
    }
}
