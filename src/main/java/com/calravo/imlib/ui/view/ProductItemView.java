/*
 * Shows a product as a chat item with an image, name, price, a status icon and a progress bar.
 * bindMessage skips a null message, sets the status views from the send status and then calls
 * fillProduct, which fills the fields and installs click listeners for that message. The product
 * container is the long-press target and, reached through getLongPressTarget, also the tap target
 * that calls actionListener.updateMessage. The status icon calls actionListener.onMessageSent.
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
import com.calravo.imlib.core.message.ProductMessage;

/**
 * 一条商品显示样式
 *
 */
public class ProductItemView extends BaseMessageView<ProductMessage> {

	private CustomImageView imageView;

	private TextView titleView;

	private TextView priceView;

	private RelativeLayout containerView;

	private ImageView statusView;

	private ProgressBar sendProgress;

	public ProductItemView(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	protected View createContentView() {
		return inflater.inflate(R.layout.im_product_item_view, parent, false);
	}

	@Override
	protected View getLongPressTarget() {
		// fillProduct also uses this as its click target, so changing what this returns moves the
		// tap handler too.
		return containerView;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		imageView = (CustomImageView) holder.findViewById(R.id.image_view);
		titleView = (TextView) holder.findViewById(R.id.product_title);
		priceView = (TextView) holder.findViewById(R.id.product_price);
		containerView = (RelativeLayout) holder.findViewById(R.id.product_container);
		statusView = (ImageView) holder.findViewById(R.id.msg_status);
		sendProgress = (ProgressBar) holder.findViewById(R.id.send_progress);
	}

	@Override
	public void bindMessage(final ProductMessage message, long time) {
		if (message != null) {
			super.bindMessage(message, time);
			if (message.getSendStatus() != null) {
				// SUCCESS passes true for both views, FAIL passes true for the progress bar and
				// false for the icon, and INPROGRESS does the reverse; a null status leaves both
				// views as an earlier bind set them.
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
			// Called whether or not a send status is set, so the text and the listeners always
			// follow the bound message.
			fillProduct(message);
		}
	}

	/**
	 * 填充商品信息
	 * 
	 * @param message
	 */
	private void fillProduct(final ProductMessage message) {
		ImageLoader.getInstance().displayImageWithDefault(imageView, message.getProductUrl(),
				R.drawable.im_image_default);
		titleView.setText(message.getProductName());
		priceView.setText(message.getProductPrice());

		// getLongPressTarget returns the container here, which bindViews must already have
		// assigned or this call throws NullPointerException.
		getLongPressTarget().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != actionListener)
					actionListener.updateMessage(message);
			}
		});

		statusView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != actionListener) {
					// The display type is passed unchanged, unlike the send button in
					// ProductCardView.
					actionListener.onMessageSent(message);
				}
			}
		});
	}
}
