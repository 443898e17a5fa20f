/*
 * Sets a view's visibility or background with small guards. setGone and setInvisible return null
 * for a null view; otherwise they change the visibility only when it differs and return the same
 * view so calls can be chained. setBackground uses View.setBackground on API 16 and later and
 * setBackgroundDrawable below that.
 */
package com.priletor.basebusiness.util;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewUtils {
	/**
	 * 设置View是否显示，不显示的时候导致View是Gone
	 */
	public static <V extends View> V setGone(V view, boolean isGone) {
		if (view == null) {
			return null;
		}
		if (isGone) {
			if (View.GONE != view.getVisibility()) {
				view.setVisibility(View.GONE);
			}
		} else {
			if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	/**
	 * 设置View是否显示，不显示的时候导致View是隐藏的，但是占位置
	 */
	public static <V extends View> V setInvisible(V view, boolean isInvisible) {
		if (view == null) {
			return null;
		}
		if (isInvisible) {
			if (View.INVISIBLE != view.getVisibility()) {
				view.setVisibility(View.INVISIBLE);
			}
		} else {
			if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	/**
	 * 设置view背景
	 */
	public static void setBackground(View view, Drawable drawable){
		if (Build.VERSION.SDK_INT >= 16) {
			BackgroundApi16.setBackground(view, drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * The API 16 call sits in its own class marked for that level; it is reached only after the
	 * version check in setBackground.
	 */
	@TargetApi(16)
	static class BackgroundApi16 {
		public static void setBackground(View view, Drawable background) {
			view.setBackground(background);
		}
	}
}
