/*
 * Compound view that inflates im_view_rich_text into this FrameLayout and exposes its icon and
 * text views through getters for callers to fill.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravo.imlib.R;

public class RichIconTextView extends FrameLayout {

	private ImageView iconView;
	private TextView nameView;

	public RichIconTextView(Context context) {
		super(context);
		initView();
	}

	public RichIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RichIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext())
				.inflate(R.layout.im_view_rich_text, this);
		// The layout has to use the platform ids icon and text2 for these lookups to find its
		// views.
		iconView = (ImageView) findViewById(android.R.id.icon);
		nameView = (TextView) findViewById(android.R.id.text2);
	}

	public ImageView getIconView() {
		return iconView;
	}

	/**
	 * Only replaces the stored reference, not the view in the layout.
	 */
	public void setIconView(ImageView iconView) {
		this.iconView = iconView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

}
