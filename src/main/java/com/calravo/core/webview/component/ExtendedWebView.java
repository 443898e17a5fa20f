/*
 * WebView base class that adds a test for whether the content can still scroll up or down, built
 * from the protected compute* scroll metrics; touch interception goes straight to the superclass.
 */
package com.calravo.core.webview.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

	public ExtendedWebView(Context context) {
		super(context);
	}

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendedWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 判断内容能否在给定方向上继续垂直滚动（direction < 0 表示向上）
    public boolean canScrollVerticallyCompat(int direction) {
        final int offset = computeVerticalScrollOffset();
        // Range is the scrollable distance: content 1000 with extent 400 gives 600, so at offset 0
        // up is false and down is true (0 < 599), and at offset 599 down is false.
        final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        // Zero range means the content fits in the view, so it cannot scroll either way.
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

}
