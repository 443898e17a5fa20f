/*
 * A full-screen overlay view that paints its background everywhere except one rectangular hole.
 * draw stretches the background to the screen size. When a hole is set, it clips that rectangle
 * out before drawing. Without a background or a hole, it falls back to normal view drawing. A
 * software layer is requested at construction.
 */
package com.priletor.basebusiness.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.calravo.core.utils.display.DisplayUtils;

public class HoleView extends View {
    private Rect holeRect;

    public HoleView(Context context) {
        super(context);
        initLayer();
    }

    public HoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayer();
    }

    /**
     * Requests a software layer on HONEYCOMB and later; older versions keep their default layer
     * type.
     */
    private void initLayer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Stores the Rect by reference, so later changes to that object affect the next draw. This
     * method does not call invalidate.
     */
    public void setHoleRect(Rect r) {
        this.holeRect = r;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable bg = getBackground();
        if (bg != null) {
            // Uses the screen size, not the view's own size, so the background spans the whole
            // screen even if the view is smaller.
            bg.setBounds(0, 0, DisplayUtils.getScreenWidth(getContext()), DisplayUtils.getScreenHeight(getContext()));
        }
        if (bg != null && this.holeRect != null) {
            // save with restore in finally keeps the clip from reaching whatever draws after this
            // view, even if drawing throws.
            canvas.save();
            try {
                canvas.clipRect(this.holeRect, Region.Op.DIFFERENCE);
                bg.draw(canvas);
            } finally {
                canvas.restore();
            }
        } else {
            // Without the hole, normal View drawing runs, using the bounds just set if a
            // background exists.
            super.draw(canvas);
        }
    }
}
