/*
 * Shows a product as a card with an image, name, price and a send button. A null message is
 * skipped. Otherwise fillProduct fills the fields and replaces both click listeners with ones
 * bound to this message. The send button passes the message to actionListener.onMessageSent, and a
 * tap on the inherited contentView passes it to actionListener.updateMessage, each only when a
 * listener exists.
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
import com.calravo.imlib.core.message.ProductMessage;

/**
 * 发送商品卡片
 * 
 */
public class ProductCardView extends BaseMessageView<ProductMessage> {

	private CustomImageView imageView;

	private TextView titleView;

	private TextView priceView;

	private TextView sendButton;

	public ProductCardView(final Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	protected View createContentView() {
		return inflater.inflate(R.layout.im_product_view, parent, false);
	}

	@Override
	protected View getLongPressTarget() {
		// 卡片不需要长按的效果
		return null;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		imageView = (CustomImageView) holder.findViewById(R.id.image_view);
		titleView = (TextView) holder.findViewById(R.id.product_title);
		priceView = (TextView) holder.findViewById(R.id.product_price);
		sendButton = (TextView) holder.findViewById(R.id.send_button);
	}

	@Override
	public void bindMessage(final ProductMessage message, long time) {
		if (message != null) {
			super.bindMessage(message, time);
			fillProduct(message);
		}
	}

	/**
	 * 填充商品信息
	 * 
	 * @param message
	 */
	private void fillProduct(final ProductMessage message) {
		// Passes im_image_default as the default drawable for the product image.
		ImageLoader.getInstance().displayImageWithDefault(imageView, message.getProductUrl(),
				R.drawable.im_image_default);
		titleView.setText(message.getProductName());
		priceView.setText(message.getProductPrice());

		// Replaced on every bind, so the button always sends the product that was bound last.
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != actionListener) {
					// Display type is set to 0 before the product message is passed to onMessageSent.
					message.setDisplayType(0);
					actionListener.onMessageSent(message);
				}
			}
		});

		// A tap on contentView asks the listener to update this message; with no listener the tap
		// does nothing.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != actionListener)
					actionListener.updateMessage(message);
			}
		});
	}
}
