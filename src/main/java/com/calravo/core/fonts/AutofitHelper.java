package com.calravo.core.fonts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.calravo.uilib.R;

import java.util.ArrayList;

/**
 * Shrinks a TextView's text to fit its width in at most maxLines lines, by a binary search between
 * 0 and maxTextSize pixels that is clamped at minTextSize. Text and layout listeners stay attached
 * while sizeToFit is on.
 */
public class AutofitHelper {
    /**
     * Utility function for autofitting a TextView.
     */
    private static void autofit(TextView textView, TextPaint paint, float minTextSize, float maxTextSize, int maxLines,
                                float precision) {

        // -1 and Integer.MAX_VALUE both leave no usable line limit.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE)
            return; // Don't auto-size since there's no limit on lines.

        int targetWidth = textView.getWidth() - textView.getPaddingLeft()
                - textView.getPaddingRight();
        // The width is zero before the first layout pass; the layout listener refits once one
        // exists.
        if (targetWidth <= 0)
            return;

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();

        // Measures the text as displayed, e.g. after a single-line or password transformation.
        if (method != null)
            text = method.getTransformation(text, textView);

        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        DisplayMetrics displayMetrics;

        float size = maxTextSize;
        float high = size;
        float low = 0;

        if (context != null)
            r = context.getResources();
        displayMetrics = r.getDisplayMetrics();

        // The view's paint is copied so typeface and style match, while probing sizes never
        // changes the view's own paint.
        paint.set(textView.getPaint());
        paint.setTextSize(size);

        // Single-line text is judged by width, other text by line count at the maximum size. Text
        // that already fits keeps size equal to maxTextSize, so it is set to the maximum, by
        // default the size the view had when the helper was made.
        if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth)
                || getLineCount(text, paint, size, targetWidth, displayMetrics) > maxLines)
            size = findBestSize(text, paint, targetWidth, maxLines, low, high, precision, displayMetrics);

        // The clamp comes after the search, so text can still overflow at the minimum size.
        if (size < minTextSize)
            size = minTextSize;

        // This goes through the view's setTextSize; in AutofitTextView the refitting flag keeps it
        // from changing originalTextSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Recursive binary search to find the best size for the text.
     */
    private static float findBestSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low,
                                      float high, float precision, DisplayMetrics displayMetrics) {

        // Invariant: low is 0 or a size that fit, and high did not fit, by line count or width.
        // The interval halves on each call, and the precision check returns low. Example: high
        // 40px and precision 0.5 stop after about eight calls (40 / 2^7 ≈ 0.31).
        float mid = (low + high) / 2.0f;
        int lineCount = 1;
        StaticLayout layout = null;

        // COMPLEX_UNIT_PX returns mid unchanged; all sizes here are pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));

        // A single-line search builds no layout; lineCount stays 1, so it always goes to the width
        // branch.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }

        if (lineCount > maxLines) {
            // Too high

            if ((high - low) < precision)
                return low; // Stuck in a loop

            return findBestSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        } else if (lineCount < maxLines) {
            // Too low

            return findBestSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            // Correct lines of text. Now maximize filling the width.
            float maxLineWidth = 0;

            // One line is measured directly; with several lines the widest one counts.
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            if ((high - low) < precision)
                return low; // Stuck in a loop
            else if (maxLineWidth > targetWidth) {
                return findBestSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                return findBestSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                // Only an exact width match ends here.
                return mid;
            }
        }
    }

    /**
     * @return lines of text
     */
    @SuppressWarnings("deprecation")
    private static int getLineCount(CharSequence text, TextPaint paint, float size, float width,
                                    DisplayMetrics displayMetrics) {

        // Same layout parameters as in findBestSize, so both agree on line counts.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));
        StaticLayout layout = new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

        return layout.getLineCount();
    }

    /**
     * Returns the initial set maxLines for the TextView.
     */
    private static int getInitialMaxLines(TextView textView) {
        // -1 disables autofit until setMaxLines supplies a limit.
        int maxLines = -1;
        TransformationMethod method = textView.getTransformationMethod();

        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else if (Build.VERSION.SDK_INT >= 16) {
            maxLines = textView.getMaxLines();
        }

        return maxLines;
    }

    /**
     * Attach it to a TextView with the {@code addTextChangedListener} method.
     */
    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change refits against the current text.
            AutofitHelper.this.refit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Attach it to a TextView with the {@code addOnLayoutChangeListener} method.
     */
    private class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            // The width is known, or changes, only after layout, so a refit happens here too.
            AutofitHelper.this.refit();
        }
    }

    // Provides a static way to create Autofitters.
    public static AutofitHelper create(TextView textView, AttributeSet attributeSet, int defStyle) {

        AutofitHelper instance = new AutofitHelper(textView);
        Context context = textView.getContext();
        // Constructor defaults: 8sp in pixels, truncated to int, and a precision of 0.5.
        int minTextSize = (int) instance.getMinTextSize();
        float precision = instance.getPrecision();
        boolean sizeToFit = true;

        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.AutofitTextView, defStyle,
                    0);
            sizeToFit = a.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            // Read as a dimension and rounded to whole pixels.
            minTextSize = a.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, minTextSize);
            precision = a.getFloat(R.styleable.AutofitTextView_precision, precision);
            a.recycle();

            // Applied only when attributes exist; otherwise the constructor defaults stand.
            instance.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize).setPrecision(precision);
        }

        // The field starts false, so passing true here is what attaches the listeners and runs the
        // first refit.
        instance.setSizeToFit(sizeToFit);
        return instance;
    }

    private TextPaint paint;
    private TextView textView;
    private ArrayList<AutofitListener> listeners;

    private float originalTextSize;

    private float precision;
    private float minTextSize;
    private float maxTextSize;

    private int maxLines;

    private boolean sizeToFit;
    private boolean refitting;

    /**
     * Held in fields so the same instances can be removed when sizeToFit is turned off.
     */
    private TextWatcher textWatcher = new TextChangeWatcher();
    private View.OnLayoutChangeListener layoutListener = new LayoutChangeListener();

    private AutofitHelper(TextView textView) {
        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;

        this.textView = textView;
        paint = new TextPaint();
        // The view's size at construction is both the restore size and the default maximum.
        setOriginalTextSizePx(textView.getTextSize());
        maxLines = getInitialMaxLines(textView);
        // 8sp in pixels, e.g. 24px at a scaledDensity of 3.
        minTextSize = 8 * scaledDensity;
        maxTextSize = originalTextSize;
        precision = 0.5f;
    }

    /**
     * Register a callback to be invoked when the text size is
     * readjusted.
     *
     * @param listener { AutofitListener}
     */
    public AutofitHelper addListener(AutofitListener listener) {
        if (listeners == null)
            listeners = new ArrayList<AutofitListener>();

        // Nothing checks for duplicates; a listener added twice is notified twice.
        listeners.add(listener);
        return this;
    }

    /**
     * Returns the precision of this view, or how/when the text will
     * be determined to have reached the optimal fill in relation to the
     * view's size.
     *
     * @return Precision, or threshold
     */
    public float getPrecision() {
        return precision;
    }

    /**
     * Sets the precision of this view, or the threshold in which
     * resizing will stop once the maximum difference between the view's
     * width and the optimal text size has been found.
     *
     * @param precision The threshold at which to stop resizing
     * @return { AutofitHelper}
     */
    public AutofitHelper setPrecision(float precision) {
        // Refits only on a real change; this and the other bound setters refit whether or not
        // sizeToFit is on.
        if (this.precision != precision) {
            this.precision = precision;
            refit();
        }
        return this;
    }

    /**
     * Returns the minimum size the text can be shrunk to.
     *
     * @return Minimum size
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Sets the minimum value that the text can be, when the view is shrunk.
     *
     * @param unit    Unit for size
     * @param minSize View size will shrink to this size at the minimum
     * @return { AutofitHelper}
     */
    public AutofitHelper setMinTextSize(int unit, float minSize) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null)
            r = context.getResources();
        setMinTextSizePx(TypedValue.applyDimension(unit, minSize, r.getDisplayMetrics()));
        return this;
    }

    private void setMinTextSizePx(float pixelSize) {
        if (pixelSize != minTextSize) {
            minTextSize = pixelSize;
            refit();
        }
    }

    /**
     * Returns the maximum size (in scaled pixels) that the text in this
     * view should be. Note that if sizeToFit is set to false, this
     * cap will never be reached and thus will have no effect.
     *
     * @return Maximum size
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Set the upper boundary of this TextView's text size.
     * This is in scaled pixels by default.
     *
     * @param maxTextSize Upper limit
     * @return { AutofitHelper}
     */
    public AutofitHelper setMaxTextSize(float maxTextSize) {
        // The value is in sp; setMaxTextSizeForUnit takes other units.
        return setMaxTextSizeForUnit(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
    }

    /**
     * Set the upper boundary of this TextView's text size.
     *
     * @param unit          Unit for size
     * @param maxTextSize   Upper limit
     * @return { AutofitHelper}
     */
    public AutofitHelper setMaxTextSizeForUnit(int unit, float maxTextSize) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null)
            r = context.getResources();
        setMaxTextSizePx(TypedValue.applyDimension(unit, maxTextSize, r.getDisplayMetrics()));
        return this;
    }

    private void setMaxTextSizePx(float pixelSize) {
        if (pixelSize != maxTextSize) {
            maxTextSize = pixelSize;
            refit();
        }
    }

    /**
     * Sets the maximum number of lines that this TextView will attempt
     * to fill by auto-sizing. If the text requires more lines, it will
     * end up getting scaled to the best fit size. The default is the
     * initial {@code maxLines} setting, or -1 if it could not be read.
     *
     * @param maxLines Maximum number of lines to fill
     * @return { AutofitHelper}
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refit();
        }
        return this;
    }

    /**
     * Sets whether or not the text size should change based on the widget's
     * bounds. Setting this to true (the default) means that the TextView
     * will be resized to fill its bounds. Set to false to avoid autofitting.
     *
     * @param sizeToFit Whether or not the text size should
     *                  change based on the widget's bounds
     * @return { AutofitHelper}
     */
    public AutofitHelper setSizeToFit(boolean sizeToFit) {
        if (this.sizeToFit != sizeToFit) {
            this.sizeToFit = sizeToFit;

            if (sizeToFit) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                refit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                // Turning autofit off restores the last size set from outside a refit.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    /**
     * Sets the original size of the text, unless a refit is in progress.
     *
     * @param unit Unit for size
     * @param size Original size
     */
    public void setOriginalTextSize(int unit, float size) {
        // Skipped during a refit, so autofit's own setTextSize call cannot overwrite the size to
        // restore.
        if (!refitting) {
            Context context = textView.getContext();
            Resources r = Resources.getSystem();

            if (context != null)
                r = context.getResources();
            setOriginalTextSizePx(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        }
    }

    private void setOriginalTextSizePx(float pixelSize) {
        if (originalTextSize != pixelSize) {
            // Only the restore size changes; maxTextSize keeps its value.
            originalTextSize = pixelSize;
        }
    }

    private void refit() {
        float oldSize = textView.getTextSize();

        // Marks the resize as internal; see setOriginalTextSize.
        refitting = true;
        autofit(textView, paint, minTextSize, maxTextSize, maxLines, precision);
        refitting = false;
        float newSize = textView.getTextSize();
        // Listeners hear only of real changes, new size first.
        if (newSize != oldSize) {
            notifyListeners(newSize, oldSize);
        }
    }

    private void notifyListeners(float newSize, float oldSize) {
        if (listeners != null)
            for (AutofitListener listener : listeners)
                listener.onTextSizeChanged(newSize, oldSize);
    }

    public interface AutofitListener {

        /**
         * Called when the text size of the associated
         * TextView has changed.
         *
         * @param textSize The new text size
         * @param oldTextSize The old text size
         */
        public void onTextSizeChanged(float textSize, float oldTextSize);
    }
}
