/*
 * Shows an order as a card with an image, the order number, price and time, and a send button, all
 * filled from an OrderMessage. bindMessage ignores a null message; otherwise it fills the fields
 * and replaces both click listeners with ones bound to the message just shown. The send button
 * resets the message's display type to 0 and hands it to actionListener.onMessageSent, while a tap
 * on the content view hands it to actionListener.updateMessage.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.OrderMessage;

/**
 * 发货单的卡片消息
 */
public class OrderCardView extends BaseMessageView<OrderMessage> {

    private CustomImageView imageView;

    private TextView titleView;

    private TextView priceView;

    private TextView timeView;

    private TextView sendButton;

    public OrderCardView(final Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_order_view, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        //卡片不需要长按的效果
        return null;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        imageView = (CustomImageView) holder.findViewById(R.id.image_view);
        titleView = (TextView) holder.findViewById(R.id.order_title_value);
        priceView = (TextView) holder.findViewById(R.id.order_price_value);
        timeView = (TextView) holder.findViewById(R.id.order_time_value);
        sendButton = (TextView) holder.findViewById(R.id.send_button);
    }

    @Override
    public void bindMessage(final OrderMessage message, long time) {
        if (message != null) {
            super.bindMessage(message, time);
            fillOrder(message);
        }
    }

    /**
     * 填充订单信息
     *
     * @param message
     */
    private void fillOrder(final OrderMessage message) {
        // Passes im_image_default as the default drawable for the order image.
        ImageLoader.getInstance().displayImageWithDefault(imageView, message.getOrderUrl(), R.drawable.im_image_default);
        titleView.setText(message.getOrderNumber());
        priceView.setText(message.getOrderPrice());
        timeView.setText(message.getOrderTime());

        // Listeners are replaced on each bind and capture this message, so after a rebind taps act
        // on the latest order rather than an earlier one.
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener) {
                    // The display type is reset to 0 before the message goes to onMessageSent;
                    // without a listener the tap changes nothing.
                    message.setDisplayType(0);
                    actionListener.onMessageSent(message);
                }
            }
        });
        // contentView comes from the base class, so this tap target is shared with whatever the
        // base class puts in it.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener) {
                    actionListener.updateMessage(message);
                }
            }
        });
    }

}
