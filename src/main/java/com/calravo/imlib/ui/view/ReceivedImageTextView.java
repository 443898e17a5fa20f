/*
 * Renders a received text message whose extra field holds JSON for an image-and-text card with an
 * optional price block. createContentView supplies the layout, bindViews looks up the card's
 * views, and bindMessage fills them on every bind. bindMessage parses the extra into
 * ImageTextContent and fills the title, picture and description from its image_text. It then sets
 * the subtitle and price label by the content type, and finally fills the price and the count line
 * from native_info.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.display.ViewUtils;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.ui.bean.ImageText;
import com.calravo.imlib.ui.bean.ImageTextContent;

public class ReceivedImageTextView extends BaseMessageView<TextMessage> {

    private TextView titleText;
    private TextView subTitleText;
    private CustomImageView iconView;
    private TextView nameText;
    private TextView moreText;
    private TextView priceTagText;
    private TextView priceText;
    private RelativeLayout contentLayout;
    /**
     * Reassigned from each non-null message's extra, so it is null after a parse that yields
     * nothing.
     */
    private ImageTextContent content;

    public ReceivedImageTextView(Context context, ViewGroup parent) {
        super(context, parent);

    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_received_image_text, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        return null;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        titleText = (TextView) holder.findView(R.id.tv_now_looking_text);
        subTitleText = (TextView) holder.findView(R.id.tv_order_text);
        iconView = (CustomImageView) holder.findView(R.id.iv_product_icon_chat);
        nameText = (TextView) holder.findView(R.id.iv_product_name_chat);
        moreText = (TextView) holder.findView(R.id.tv_and_so_on);
        priceTagText = (TextView) holder.findView(R.id.iv_product_name_prices_tag);
        priceText = (TextView) holder.findView(R.id.iv_product_name_prices);
        contentLayout = (RelativeLayout) holder.findView(R.id.rl_chatcontent);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

    }

    @Override
    public void bindMessage(TextMessage message, long time) {
        // The base binding runs before the null check, so it is also handed a null message.
        super.bindMessage(message, time);
        if (message == null) {
            return;
        }

        // A null result stops binding before any view of the card is touched.
        content = JsonUtils.parseObject(message.getExtra(), ImageTextContent.class);
        if (content == null) {
            return;
        }

        ImageText image_text = content.getImage_text();

        if (image_text == null) {
            return;
        }

        titleText.setText(image_text.getTitle());
        ImageLoader.getInstance().displayImage(iconView, image_text.getImage_url(), 0);
        nameText.setText(image_text.getDescription());

        // Only types 1 and 2 are handled; any other type leaves the subtitle and the price label
        // as an earlier message set them. Type 1 labels the price "价格:", while type 2 labels it
        // "总价:" and also writes sub_title.
        if (content.getType() == 1) {
            ViewUtils.setViewVisible(subTitleText, true);
            priceTagText.setText("价格:");
        } else if (content.getType() == 2) {
            ViewUtils.setViewVisible(subTitleText, false);
            subTitleText.setText(image_text.getSub_title());
            priceTagText.setText("总价:");
        }

        // Like content and image_text, a missing native price block leaves the price views as
        // they were.
        if (content.getNative_info() == null) {
            return;
        }
        // The price is concatenated after "￥" as is, so a price of 12.5 shows as "￥12.5".
        priceText.setText("￥" + content.getNative_info().getProductPrice());

        // A count of 1 or less takes the other branch, which only changes visibility, so
        // moreText's text is written only for counts above 1.
        if (content.getNative_info().getProductCount() > 1) {
            ViewUtils.setViewVisible(moreText, false);
            moreText.setText("等多件商品");
        } else {
            ViewUtils.setViewVisible(moreText, true);
        }

    }

}
