/*
 * Fresco SimpleDraweeView that can be zoomed and panned with a single Matrix, transform. The
 * gesture callbacks change that matrix and call limitTranslation so that the zoomed content always
 * covers the view, and onDraw applies the matrix to the canvas before the normal drawing. Scale is
 * read back from the matrix and is uniform, so the X factor stands for both axes. Every touch
 * event goes to both detectors, and the view claims every event for itself.
 */
package com.calravo.core.widget.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可缩放的图片控件: 双指缩放(1~3倍)、放大后拖动、双击在原大小与2倍之间切换; 单击交给点击监听
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix transform = new Matrix();
    /**
     * A scratch array reused by getScale, so reading the scale allocates nothing.
     */
    private final float[] values = new float[9];
    private final RectF viewBounds = new RectF();
    private final RectF transformedBounds = new RectF();

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The result is clamped to the range 1 to MAX_SCALE. Example: current scale 2.5
                // with a detector factor of 1.5 gives 3.75, clamped to 3, so factor = 3 / 2.5 =
                // 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                // Scaling around the focus keeps the point between the fingers fixed on screen.
                transform.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                limitTranslation();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When not zoomed in, drags are not handled, so the view does not move.
                if (getScale() <= 1f) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to make the content follow the finger.
                transform.postTranslate(-distanceX, -distanceY);
                limitTranslation();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    // Resetting to the identity returns to scale 1 with no offset.
                    transform.reset();
                } else {
                    // setScale replaces the whole matrix and scales around the tapped point, which
                    // stays where it is; the clamp then pulls in any edge that came inside the
                    // view.
                    transform.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    limitTranslation();
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are confirmed only after the double-tap timeout has passed, so a
                // double tap never also fires a click.
                return performClick();
            }
        });
    }

    private float getScale() {
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 放大后的内容始终覆盖整个控件, 不露出边缘
     */
    private void limitTranslation() {
        // The view rectangle is mapped through the transform to find where the content's edges now
        // lie.
        viewBounds.set(0, 0, getWidth(), getHeight());
        transform.mapRect(transformedBounds, viewBounds);
        float dx = 0;
        float dy = 0;
        // Example: at scale 2 a 500-wide view maps to 1000 wide. If its left edge lands at 100, dx
        // = -100 moves it back to 0. At scale 1 the mapped rectangle matches the view and nothing
        // moves.
        if (transformedBounds.left > 0) {
            dx = -transformedBounds.left;
        } else if (transformedBounds.right < getWidth()) {
            dx = getWidth() - transformedBounds.right;
        }
        if (transformedBounds.top > 0) {
            dy = -transformedBounds.top;
        } else if (transformedBounds.bottom < getHeight()) {
            dy = getHeight() - transformedBounds.bottom;
        }
        transform.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getScale() > 1f && getParent() != null) {
            // 放大时自己处理拖动, 不让父控件(如ViewPager)拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // 点击由单击确认(排除双击)触发
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restoreToCount keep the transform from affecting anything drawn after this
        // view.
        int saveCount = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
