package com.calravo.core.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * TextView which scales its text
 * size to fit its width.
 *
 */
public class AutofitTextView extends CustomTextView implements AutofitHelper.AutofitListener {
    /**
     * Null until initHelper runs, which is after the superclass constructor returns, so the
     * overrides below can be reached during construction and must check for null.
     */
    private AutofitHelper autofitHelper;

    public AutofitTextView(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyle) {
        // The view registers itself as a listener, so every size change made by a refit reaches
        // onTextSizeChanged.
        autofitHelper = AutofitHelper.create(this, attrs, defStyle).addListener(this);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (autofitHelper != null) {
            // A size set from outside becomes the size restored when sizeToFit is turned off; the
            // helper ignores it while its own refit is resizing the view.
            autofitHelper.setOriginalTextSize(unit, size);
        }
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        if (autofitHelper != null) {
            // Keeps the helper's line limit in step with the view; autofit does nothing while that
            // limit is below 1 or Integer.MAX_VALUE.
            autofitHelper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        if (autofitHelper != null) {
            autofitHelper.setMaxLines(maxlines);
        }
    }

    /**
     * Get the {@link AutofitHelper} for this TextView, which
     * is responsible for the autofitting logic.
     *
     * @return {@link AutofitHelper}
     */
    public AutofitHelper getAutofitHelper() {
        return autofitHelper;
    }

    /**
     * Sets whether or not the text should be resized to fit the
     * view’s bounds.
     *
     * @param sizeToFit true to resize the text to fit, false otherwise
     */
    public void setSizeToFit(boolean sizeToFit) {
        // These delegates run after construction, when autofitHelper is always set.
        autofitHelper.setSizeToFit(sizeToFit);
    }

    /**
     * Returns the maximum size (in scaled pixels) that the text in this
     * view should be. Note that if sizeToFit is set to false, this
     * cap will never be reached and thus will have no effect.
     *
     * @return Maximum size
     */
    public float getMaxTextSize() {
        return autofitHelper.getMaxTextSize();
    }

    /**
     * Sets the maximum value that the text should be.
     */
    public void setMaxTextSize(float maxTextSize) {
        autofitHelper.setMaxTextSize(maxTextSize);
    }

    /**
     * Returns the minimum size (in scaled pixels) that the text in this
     * view can be.
     *
     * @return Minimum size
     */
    public float getMinTextSize() {
        return autofitHelper.getMinTextSize();
    }

    /**
     * Sets the minimum value (in scaled pixels) that the text can be.
     */
    public void setMinTextSize(int minTextSize) {
        // The value is in sp; the helper converts it to pixels.
        autofitHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
    }

    /**
     * Returns the precision of this view, which is how/when the text will
     * be determined to have reached the optimal fill in relation to the
     * view’s size.
     *
     * @return Precision, or threshold
     */
    public float getPrecision() {
        return autofitHelper.getPrecision();
    }

    /**
     * Sets the precision of this view, or the threshold in which
     * resizing will stop once the maximum difference between the view’s
     * width and the optimal text size has been found.
     */
    public void setPrecision(float precision) {
        autofitHelper.setPrecision(precision);
    }

    /**
     * Required by AutofitHelper.AutofitListener; a size change needs no further work here.
     */
    @Override
    public void onTextSizeChanged(float textSize, float oldTextSize) {
    }
}
