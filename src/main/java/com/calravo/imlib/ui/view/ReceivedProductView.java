/*
 * Renders a received product card showing a picture, name and price from a ProductMessage.
 * bindMessage skips null messages before the base binding, then bindProduct fills the views.
 * bindProduct also installs a click listener on the same container that getLongPressTarget
 * returns, so that one container takes both long presses and clicks.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.ProductMessage;

public class ReceivedProductView extends BaseMessageView<ProductMessage> {
    private CustomImageView imageView;
    private TextView titleText;
    private TextView priceText;
    private RelativeLayout containerLayout;

    public ReceivedProductView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_received_product_view, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        return containerLayout;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        imageView = (CustomImageView) holder.findView(R.id.image_view);
        titleText = (TextView) holder.findView(R.id.product_title);
        priceText = (TextView) holder.findView(R.id.product_price);
        containerLayout = (RelativeLayout) holder.findView(R.id.product_container);
    }

    @Override
    public void bindMessage(ProductMessage message, long time) {
        if (message == null) {
            return;
        }
        super.bindMessage(message, time);
        bindProduct(message);
    }

    /**
     * Each bind installs a new listener that replaces the previous one, and that listener keeps
     * the product it was created for, so a click acts on the product last bound.
     */
    private void bindProduct(final ProductMessage product) {
        ImageLoader.getInstance().displayImage(imageView, product.getProductUrl(), R.drawable.im_image_default);
        titleText.setText(product.getProductName());
        priceText.setText(product.getProductPrice());

        // The click target comes from getLongPressTarget, so changing that method moves the click
        // target too.
        getLongPressTarget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, in which case a click does nothing. A copy goes to the
                // chat's target, so the received card stays as it is.
                if (actionListener != null) {
                    ProductMessage copy = ProductMessage.obtain(product.getExtra());
                    copy.setText(product.getText());
                    actionListener.forwardMessage(copy);
                }
            }
        });
    }
}
