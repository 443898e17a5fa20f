/*
 * Grid view that measures itself tall enough for all of its rows instead of the height its parent
 * offers, so it can sit inside a scrolling parent.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @des 自适应高度gridview
 */
public class DownLoadGridView extends GridView {

    public DownLoadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownLoadGridView(Context context) {
        super(context);
    }

    public DownLoadGridView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so the size is shifted right by two
        // to fit the other 30 bits; AT_MOST with 536870911 lets the grid take its full content
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
