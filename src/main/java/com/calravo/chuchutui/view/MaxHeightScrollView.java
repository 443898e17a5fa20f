/*
 * Scroll view that caps its measured height at a maximum given in dp, staying uncapped until one
 * is set.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.calravo.chuchutui.utils.DisplayUtils;

/**
 * 设置最大高度的scroll view
 */
public class MaxHeightScrollView extends ScrollView {
    /**
     * Cap in pixels; -1 means no cap.
     */
    int maxHeight = -1;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight){
        // Converts dp to pixels and requests a new layout so the cap applies at once.
        this.maxHeight =  DisplayUtils.dipToPx(maxHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(maxHeight != -1){
            int height = getMeasuredHeight();
            // Example: with a 600 px cap, content measuring 900 px becomes 600 while 400 stays
            // 400; the width is the spec's size.
            height = height >= maxHeight ? maxHeight : height;

            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, height);
        }

    }
}
