/*
 * A WebView subclass whose constructors pass straight to WebView. Its onInterceptTouchEvent just
 * defers to the superclass, which gives subclasses such as CustomWebView a single place to
 * override touch interception.
 */
package com.calravo.chuchutui.webview.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 可以自定外面onInterceptTouchEvent事件处理
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(final Context context) {
        super(context);
    }

    public ExtendedWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }
}
