/*
 * Paints an optional edge divider and up to four corner bitmaps on top of a RelativeLayout's
 * normal drawing. Settings are read once from XML attributes at construction, or take hard-coded
 * defaults when no AttributeSet is given. Setters change them later and call invalidate so that
 * onDraw repaints. onDraw draws the divider first and the corner images second, so the images
 * overlap the line where they meet. The divider appears only when needDrawDivider is true and
 * lineOrientation is non-zero.
 */
package com.priletor.basebusiness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.R;

/**
 * RelativeLayout with a customized divider, which can be used in settings item
 */
public class CustomRelativeLayout extends RelativeLayout {

    /**
     * Selects where the divider goes: 0 none, 1 left edge, 2 top, 3 right, 4 bottom, and any other
     * value a full-width top line.
     */
    private int lineOrientation;
    private float strokeWidth;
    private int lineColor;
    private float lineGap;
    private Drawable drawableLeftTop;
    private Drawable drawableRightTop;
    private Drawable drawableLeftBottom;
    private Drawable drawableRightBottom;
    /**
     * Inset in pixels applied to each corner image from both of its adjacent edges.
     */
    private float drawablePadding;
    /**
     * Set only from the needDrawDivider attribute; no setter changes it.
     */
    private boolean needDrawDivider;

    public CustomRelativeLayout(Context context) {
        super(context);
        initAttributes(null);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Without attributes, only orientation, stroke width and color get explicit values; gap,
        // padding and the drawables keep Java defaults (0, null), and needDrawDivider stays false.
        if (attrs == null) {
            this.lineOrientation = 0;
            this.strokeWidth = 2;
            this.lineColor = Color.BLACK;
        } else {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomRelativeLayout);
            this.lineOrientation = array.getInt(R.styleable.CustomRelativeLayout_showDividerRL, 0);
            // getDimension converts the XML dimension to pixels, so strokeWidth, lineGap and
            // drawablePadding are all pixel values.
            this.strokeWidth = array.getDimension(R.styleable.CustomRelativeLayout_dividerWidthRL, 0);
            this.lineColor = array.getColor(R.styleable.CustomRelativeLayout_dividerColorRL, Color.BLACK);
            this.lineGap = array.getDimension(R.styleable.CustomRelativeLayout_dividerWidthGapRL, 0);

            drawableLeftTop = array.getDrawable(R.styleable.CustomRelativeLayout_drawableLeftTopRL);
            drawableRightTop = array.getDrawable(R.styleable.CustomRelativeLayout_drawableRightTopRL);
            drawableLeftBottom = array.getDrawable(R.styleable.CustomRelativeLayout_drawableLeftBottomRL);
            drawableRightBottom = array.getDrawable(R.styleable.CustomRelativeLayout_drawableRightBottomRL);
            drawablePadding = array.getDimension(R.styleable.CustomRelativeLayout_drawablePaddingRL, 0);
            needDrawDivider = array.getBoolean(R.styleable.CustomRelativeLayout_needDrawDivider, false);

            // A TypedArray must be recycled once its values have been read.
            array.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The divider is drawn before the corner images, so an image covers the line wherever both
        // overlap.
        drawDivider(canvas);
        drawDrawables(canvas);
        canvas.restore();
    }

    /**
     * draw the drawables in the four corners *
     */
    private void drawDrawables(Canvas canvas) {
        // Each corner is drawn only if its drawable is set; top images sit at y = drawablePadding
        // and left images at x = drawablePadding.
        Bitmap left = toBitmap(drawableLeftTop);
        if (left != null) {
            canvas.drawBitmap(left, drawablePadding, drawablePadding, null);
        }

        Bitmap right = toBitmap(drawableRightTop);
        if (right != null) {
            // The right-side x uses the drawable's intrinsic width: with view width 300, padding 8
            // and intrinsic width 24, the image starts at x = 268.
            canvas.drawBitmap(right, getWidth() - drawablePadding - drawableRightTop.getIntrinsicWidth(), drawablePadding, null);
        }

        left = toBitmap(drawableLeftBottom);
        if (left != null) {
            // The bottom y uses the intrinsic height: with view height 120, padding 8 and
            // intrinsic height 24, the image starts at y = 88.
            canvas.drawBitmap(left, drawablePadding, getHeight() - drawablePadding - drawableLeftBottom.getIntrinsicHeight(), null);
        }
        right = toBitmap(drawableRightBottom);

        if (right != null) {
            canvas.drawBitmap(right, getWidth() - drawablePadding - drawableRightBottom.getIntrinsicWidth(), getHeight() - drawablePadding - drawableRightBottom.getIntrinsicHeight(), null);
        }
    }

    /**
     * Returns null for a missing drawable so the caller skips that corner; any drawable that is
     * set must be a BitmapDrawable, because it is cast directly.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /** draw the its background divider **/
    private void drawDivider(Canvas canvas) {
        // Orientation 0 or needDrawDivider false skips drawing entirely, so the default branch
        // below only handles values other than 0 to 4.
        if (lineOrientation != 0 && needDrawDivider) {
            Paint paint = createPaint();

            switch (lineOrientation) {
                case 1:
                    // lineGap trims both ends of an edge line: with height 100 and gap 10, the
                    // left line runs from y = 10 to y = 90.
                    canvas.drawLine(0, 0 + lineGap, 0, getHeight() - lineGap, paint);
                    break;
                case 2:
                    canvas.drawLine(0 + lineGap, 0, getWidth() - lineGap, 0, paint);
                    break;
                case 3:
                    canvas.drawLine(getWidth(), 0 + lineGap, getWidth(), getHeight() - lineGap, paint);
                    break;
                case 4:
                    canvas.drawLine(0 + lineGap, getHeight(), getWidth() - lineGap, getHeight(), paint);
                    break;
                default:
                    // Non-zero orientations outside 1 to 4 ignore lineGap and draw across the full
                    // top edge.
                    canvas.drawLine(0, 0, getWidth(), 0, paint);
                    break;
            }
        }
    }

    /**
     * A new Paint is built on every draw from the current strokeWidth and lineColor, so setter
     * changes show on the next pass that invalidate triggers.
     */
    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
        return paint;
    }

    public int getLineOrientation() {
        return lineOrientation;
    }

    /**
     * Any int is accepted; lineOrientation describes how each value is drawn.
     */
    public void setLineOrientation(int lineOrientation) {
        this.lineOrientation = lineOrientation;
        invalidate();
    }

    public float getStokeWidth() {
        return strokeWidth;
    }

    public void setStokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public float getDrawablePadding() {
        return drawablePadding;
    }

    public void setDrawablePadding(float drawablePadding) {
        this.drawablePadding = drawablePadding;
        invalidate();
    }

    public Drawable getDrawbleRightBottom() {
        return drawableRightBottom;
    }

    public void setDrawbleRightBottom(Drawable drawableRightBottom) {
        this.drawableRightBottom = drawableRightBottom;
        invalidate();
    }

    public Drawable getDrawbleLeftBottom() {
        return drawableLeftBottom;
    }

    public void setDrawbleLeftBottom(Drawable drawableLeftBottom) {
        this.drawableLeftBottom = drawableLeftBottom;
        invalidate();
    }

    public Drawable getDrawbleRightTop() {
        return drawableRightTop;
    }

    public void setDrawbleRightTop(Drawable drawableRightTop) {
        this.drawableRightTop = drawableRightTop;
        invalidate();
    }

    public Drawable getDrawbleLeftTop() {
        return drawableLeftTop;
    }

    public void setDrawbleLeftTop(Drawable drawableLeftTop) {
        this.drawableLeftTop = drawableLeftTop;
        invalidate();
    }

    public float getLineGap() {
        return lineGap;
    }

    public void setLineGap(float lineGap) {
        this.lineGap = lineGap;
        invalidate();
    }

}
