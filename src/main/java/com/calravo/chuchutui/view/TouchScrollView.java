/*
 * Scroll view that leaves mostly horizontal drags to its children and otherwise intercepts touches
 * as a plain scroll view does.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchScrollView extends ScrollView {
    /**
     * Position of the last ACTION_DOWN, the fixed origin each move is measured from.
     */
    private float downX;
    private float downY;

    public TouchScrollView(Context context) {
        super(context);
    }

    public TouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TouchScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float moveX;
        float moveY;
        float dis_x;
        float dis_y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                // Distances run from the down point, not the previous move. Example: down at (100,
                // 100), move to (140, 110) gives 40 against 10, so the move is left to the
                // children; equal distances go to the scroll view.
                dis_x = moveX - downX;
                dis_y = moveY - downY;
                // let horizontal moves pass to children
                if (Math.abs(dis_x) > Math.abs(dis_y)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
