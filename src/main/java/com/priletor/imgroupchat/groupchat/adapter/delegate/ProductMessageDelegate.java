/*
 * Shows a shared product as a description cut to five lines plus up to three thumbnails, inside a
 * right or left layout chosen by whether the current user sent it. Each side has two share
 * buttons. Both call shareProduct, one with isFriend false and one with true, and clicks pass only
 * when ClickThrottle.isThrottled(1000) returns false. setTruncatedText tags the text view with its
 * text so that layout listeners from earlier bindings of a reused view can recognise themselves as
 * stale. Tapping a thumbnail reports its index and then its image URL to the listener.
 */
package com.priletor.imgroupchat.groupchat.adapter.delegate;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.priletor.basebusiness.util.ClickThrottle;
import com.priletor.core.network.okhttp.util.ListUtils;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.domain.CustomProductExtendData;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.emoji.view.EmojiTextView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class ProductMessageDelegate extends CustomDataDelegate<CustomProductExtendData> {

    @Override
    public void bind(ViewHolder viewHolder,final ChatMessageItem item, final int position,final CustomProductExtendData data) {
        // Binding is skipped when there is no product share model, e.g. after a parse failure left
        // data null.
        if (item != null&&data != null&&data.getProductShareModel() != null) {

            boolean isMyMsg = item.getMessage().isSelf();
            EmojiTextView productName;
            LinearLayout productImgLayout;
            if(isMyMsg){
                //发送商品分享
                productName = (EmojiTextView) viewHolder.getView(R.id.tv_product_content_right);
                productImgLayout = (LinearLayout) viewHolder.getView(R.id.ll_img_right);
                viewHolder.getView(R.id.tv_onekey_moment_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button shares with isFriend false.
                        if(!ClickThrottle.isThrottled(1000)) {
                            shareProduct(false, data);
                        }
                    }
                });
                viewHolder.getView(R.id.tv_onekey_friend_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickThrottle.isThrottled(1000)) {
                            // This button shares with isFriend true.
                            shareProduct(true, data);
                        }
                    }
                });

            }else {
                productName = (EmojiTextView) viewHolder.getView(R.id.tv_product_content_left);
                productImgLayout = (LinearLayout) viewHolder.getView(R.id.ll_img_left);
                viewHolder.getView(R.id.tv_onekey_moment_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickThrottle.isThrottled(1000)) {
                            shareProduct(false, data);
                        }
                    }
                });
                viewHolder.getView(R.id.tv_onekey_friend_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickThrottle.isThrottled(1000)) {
                            shareProduct(true, data);
                        }
                    }
                });
            }


            final CustomProductExtendData.ProductDetailData shareModel =  data.getProductShareModel();
            // The full description is shown first; setTruncatedText may shorten it after the next
            // layout pass.
            productName.setText(shareModel.getDesc());
            setTruncatedText(productName,5,shareModel.getDesc());

            // Clearing the container first keeps a recycled holder from stacking the thumbnails of
            // earlier bindings.
            productImgLayout.removeAllViews();

            if(!ListUtils.isEmpty(shareModel.getList())){
                // At most three images: a list of 5 yields items 0, 1 and 2, and a list of 2
                // yields items 0 and 1.
                for(int i=0; i < 3 && i< shareModel.getList().size(); i++){
                    final CustomProductExtendData.ProductListItem listItem = shareModel.getList().get(i);
                    CustomImageView imageView = new CustomImageView(getContext());
                    // Each thumbnail is a 60dp square with a 10dp gap on its right, converted to
                    // pixels for the current screen.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(getContext(), 60), DisplayUtils.dip2px(getContext(), 60));
                    layoutParams.rightMargin = DisplayUtils.dip2px(getContext(), 10);
                    imageView.setLayoutParams(layoutParams);
                    GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                    if(hierarchy != null) {
                        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    }
                    productImgLayout.addView(imageView);

                    // A final copy of i, so the anonymous listener can use it.
                    final int index = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(getListener() != null) {
                                // The index is reported first, then the image URL together with
                                // the message item.
                                getListener().onProductImageClick(index);
                                getListener().onImageClick(listItem.getImg_url(), item);
                            }
                        }
                    });
                    ImageLoader.getInstance().display(imageView,listItem.getImg_url(),R.drawable.chat_item_image_background);
                }
            }
        }
    }

    /**
     * Shortens the text to maxlines lines ending in "..." once the view has been laid out, because
     * the line count is known only after layout.
     */
    void setTruncatedText(final EmojiTextView textView, final int maxlines, final String fullText) {
        // The tag records which text this view currently belongs to; listeners left from earlier
        // bindings of a reused view compare against it.
        textView.setTag(fullText);
        // Blank text needs no truncation, so no listener is added.
        if(StringUtils.isBlank(fullText)){
            return;
        }

        ViewTreeObserver observer = textView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A listener from an earlier binding with different text removes itself
                    // without touching the view.
                    if (!fullText.equals(textView.getTag())) {
                        if (textView.getViewTreeObserver() != null)
                            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    int line = textView.getLineCount();

                    if (line > maxlines) {
                        // Example: with maxlines 5 and the fifth line ending at offset 120, the
                        // first 117 characters are kept and "..." is added, giving 120 characters.
                        int lineEndIndex = textView.getLayout().getLineEnd(maxlines - 1);
                        String text = fullText.subSequence(0,lineEndIndex - "...".length()) + "...";
                        // setText causes another layout pass; the listener stays registered and
                        // removes itself once the line count is within maxlines.
                        textView.setText(text);

                    } else {
                        if (textView.getViewTreeObserver() != null)
                            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.group_im_item_product_message;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    /**
     * Forwards to the listener's onShareProduct; nothing happens when no listener is set.
     */
    private void shareProduct(boolean isFriend,CustomProductExtendData data){
        if(getListener() != null) {
            getListener().onShareProduct(isFriend, data);
        }
    }


}
