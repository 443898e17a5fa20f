/*
 * SimpleDraweeView subclass that adds no behaviour of its own; each constructor passes straight to
 * the superclass, the two-argument one through the three-argument one with a zero default style.
 */
package com.calravo.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 封装外部图片组件
 */
public class CustomImageView extends SimpleDraweeView {

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
