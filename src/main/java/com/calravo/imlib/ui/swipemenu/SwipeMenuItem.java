/*
 * Settings for one swipe menu entry that SwipeMenuView reads when it builds the entry's view.
 */
package com.calravo.imlib.ui.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 菜单具体项
 * 
 */
public class SwipeMenuItem {

	private Context context;
	/**
	 * item名称
	 */
	private String title;
	/**
	 * item显示图片
	 */
	private Drawable icon;
	/**
	 * item背景
	 */
	private Drawable background;
	/**
	 * item宽度
	 */
	private int width;
	/**
	 * Passed straight to TextView.setTextColor as a packed colour int; the default 0 is fully
	 * transparent.
	 */
	private int titleColor;
	/**
	 * Passed to TextView.setTextSize, which reads the number as scaled pixels; the default 0 gives
	 * unreadable text.
	 */
	private int titleSize;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/**
	 * Loads the drawable through the Context given at construction, so that Context must be
	 * non-null when this is called.
	 */
	public void setBackgroundResource(int id) {
		this.background = context.getResources().getDrawable(id);
	}

	public int getWidth() {
		return width;
	}

	/**
	 * SwipeMenuView uses this as the layout width, in pixels or as a LayoutParams constant; the
	 * default 0 makes the entry invisible.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

}
