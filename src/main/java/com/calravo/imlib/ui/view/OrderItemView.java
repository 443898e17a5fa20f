/*
 * Shows an order as a chat item with an image, number, price and time, plus a status icon and a
 * progress bar set from the message's send status. bindMessage sets the status views and then
 * calls fillOrder, which fills the fields and installs click listeners bound to that message.
 * Tapping the order container calls actionListener.updateMessage and tapping the status icon calls
 * actionListener.onMessageSent, each only when a listener is set. The same container is the
 * long-press target.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.display.ViewUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.OrderMessage;

public class OrderItemView extends BaseMessageView<OrderMessage> {

    private CustomImageView imageView;

    private TextView titleView;

    private TextView priceView;

    private TextView timeView;

    private RelativeLayout containerView;

    private ImageView statusView;

    private ProgressBar sendProgress;

    public OrderItemView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_order_item_view, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        // Returns null until bindViews has assigned the container.
        return containerView;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        imageView = (CustomImageView) holder.findViewById(R.id.image_view);
        titleView = (TextView) holder.findViewById(R.id.order_title_value);
        priceView = (TextView) holder.findViewById(R.id.order_price_value);
        timeView = (TextView) holder.findViewById(R.id.order_time_value);
        containerView = (RelativeLayout) holder.findViewById(R.id.order_container);
        statusView = (ImageView) holder.findViewById(R.id.msg_status);
        sendProgress = (ProgressBar) holder.findViewById(R.id.send_progress);
    }

    @Override
    public void bindMessage(final OrderMessage message, long time) {
        // A null message is not handled here: getSendStatus would throw, so callers must pass a
        // non-null message.
        super.bindMessage(message, time);

        // SUCCESS passes true for both views, FAIL passes true for the progress bar and false for
        // the icon, and INPROGRESS does the reverse; a null status leaves both views as an earlier
        // bind set them.
        if (message.getSendStatus() != null) {
            switch (message.getSendStatus()) {

                case SUCCESS:
                    ViewUtils.setViewVisible(sendProgress, true);
                    ViewUtils.setViewVisible(statusView, true);
                    break;
                case FAIL:
                    ViewUtils.setViewVisible(sendProgress, true);
                    ViewUtils.setViewVisible(statusView, false);
                    break;
                case INPROGRESS:
                    ViewUtils.setViewVisible(sendProgress, false);
                    ViewUtils.setViewVisible(statusView, true);
                    break;
                default:
                    break;
            }
        }
        // Runs even when the send status is null, so the order fields and listeners follow every
        // bound message.
        fillOrder(message);
    }


    private void fillOrder(final OrderMessage message) {
        ImageLoader.getInstance().displayImageWithDefault(imageView, message.getOrderUrl(), R.drawable.im_image_default);
        titleView.setText(message.getOrderNumber());
        priceView.setText(message.getOrderPrice());
        timeView.setText(message.getOrderTime());

        // New listeners capture this message and replace the ones from any earlier bind.
        containerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener)
                    actionListener.updateMessage(message);
            }
        });

        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != actionListener) {
                    // Unlike the card views, the display type is passed on unchanged.
                    actionListener.onMessageSent(message);
                }
            }
        });
    }
}
