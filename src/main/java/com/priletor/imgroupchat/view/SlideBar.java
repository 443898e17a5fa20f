/*
 * Draws a vertical column of index letters in equal slices of its height and turns a finger's
 * position into the letter under it. A DOWN or MOVE landing on a new slice reports that letter
 * through both callbacks with touching true. UP or CANCEL reports the last letter again with
 * touching false and clears the selection. setLetters replaces the column and resets the
 * selection.
 */
package com.priletor.imgroupchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The letter index beside the contact list: touching or sliding over a letter selects it. */
public class SlideBar extends View {

    public interface OnTouchLetterChangeListener {
        /** touching is false when the finger leaves the bar. */
        void onLetterSelected(boolean touching, String letter);

        /** offset is the letter's top in this bar. */
        void onLetterSelectedWithOffset(boolean touching, String letter, int offset);
    }

    /**
     * The top-to-bottom order of letters matches the drawing order and the touch index.
     */
    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    /**
     * -1 means no slice is under the finger; it is set only by touch handling and setLetters.
     */
    private int selected = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * Returns a copy, so changing the returned list does not change the bar.
     */
    public List<String> getLetters() {
        return new ArrayList<>(letters);
    }

    public void setLetters(String[] letters) {
        this.letters.clear();
        this.letters.addAll(Arrays.asList(letters));
        selected = -1;
        invalidate();
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Each letter gets an equal share; for example, 26 letters on 520 px give 20 px per slice.
     * With no letters it returns 0, which keeps onDraw's loop empty.
     */
    private float itemHeight() {
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            // The baseline is the slice centre plus a third of the text size, which lowers the
            // glyph to look vertically centred.
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty or not yet laid-out bar does not consume the touch, which also avoids dividing
        // by zero below.
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        int index = (int) (event.getY() / itemHeight());
        // Clamping keeps drags past either end on the first or last letter; for example, y = -30
        // with 20 px slices gives -1, which becomes 0.
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Callbacks fire only when the slice changes, so moving inside one slice does not
                // repeat them.
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onLetterSelected(true, letters.get(index));
                        // The offset is the slice's top; for example, index 3 with 20 px slices
                        // gives 60.
                        listener.onLetterSelectedWithOffset(true, letters.get(index), (int) (itemHeight() * index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Nothing is reported on release if no letter was selected during the gesture.
                if (listener != null && selected >= 0) {
                    listener.onLetterSelected(false, letters.get(selected));
                    listener.onLetterSelectedWithOffset(false, letters.get(selected), (int) (itemHeight() * selected));
                }
                selected = -1;
                return true;
            default:
                // Other actions are consumed as well, so the gesture stays with the bar.
                return true;
        }
    }
}
