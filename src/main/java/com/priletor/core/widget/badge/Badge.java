/*
 * A TextView styled in code as a rounded red pill with white 10sp text. Its own onTextChanged
 * toggles visibility, so setting text shows the badge and clearing it hides it. It carries its own
 * FrameLayout params, so adding it to a FrameLayout without params pins it to the corner.
 */
package com.priletor.core.widget.badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red badge pinned to the top right corner of a FrameLayout. It stays hidden until it has
 * text; setGravityOffset moves it in from that corner.
 */
public class Badge extends TextView {

    public Badge(Context context) {
        super(context);
        setTextColor(0xffffffff);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        // A minimum of 16dp each way with an 8dp corner radius makes one character a circle;
        // longer text stretches it into a pill.
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xfff83f3f);
        background.setCornerRadius(dp(8));
        setBackground(background);
        // Starts hidden because there is no text yet.
        setVisibility(GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        setLayoutParams(params);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A count of zero set as text still shows "0"; callers hide the badge by setting empty
        // text.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * @param offsetX   distance in from the right edge
     * @param offsetY   distance down from the top edge; negative values move it up
     * @param isDpValue true for dp, false for pixels
     */
    public void setGravityOffset(int offsetX, int offsetY, boolean isDpValue) {
        // Requires FrameLayout.LayoutParams, which the constructor sets, and throws
        // ClassCastException if a parent has swapped in another type.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // With TOP|RIGHT gravity these margins push the badge left and down. For example,
        // setGravityOffset(4, -2, true) at density 2 gives rightMargin 8px and topMargin -4px.
        params.rightMargin = isDpValue ? dp(offsetX) : offsetX;
        params.topMargin = isDpValue ? dp(offsetY) : offsetY;
        // Setting the params again requests a new layout, so the change takes effect.
        setLayoutParams(params);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, 4dp becomes 6 and 5dp (7.5) becomes 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
