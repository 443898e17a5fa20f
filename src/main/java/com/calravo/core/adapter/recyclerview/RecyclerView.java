/*
 * RecyclerView that slows vertical flings by passing only 40% of the vertical velocity to the
 * standard fling; horizontal velocity is unchanged.
 */
package com.calravo.core.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * RecyclerView减速
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates toward zero: 5000 becomes 2000 and -2501 becomes -1000.
        return super.fling(velocityX, (int) (0.4f * velocityY));
    }
}
