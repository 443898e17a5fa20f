/*
 * Builds its views in code: a centred vertical column of icon and title, with a Badge layered over
 * the item's top right corner. The constructor copies what it needs from a BottomBarInfo and then
 * calls refresh to apply the selection. setSelected and setIcons both call refresh again, so the
 * selected state alone decides which icon and colour show.
 */
package com.priletor.core.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.core.widget.badge.Badge;

/**
 * One bottom bar item: icon over title, with a badge in its corner. Its selected state picks the
 * selected or normal icon and text colour.
 */
public class BottomBarItemView extends FrameLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final Badge badge;
    /**
     * Kept on the view so refresh can switch between them without the info.
     */
    private Drawable selectedIcon;
    private Drawable normalIcon;
    private int selectedTextColor;
    private int normalTextColor;

    public BottomBarItemView(Context context, BottomBarInfo info) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        content.addView(iconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        badge = new Badge(context);
        // Added last so it draws above the content; it keeps the TOP|RIGHT params it set for
        // itself.
        addView(badge);

        titleView.setText(info.getTitle());
        // A size of zero or less leaves the TextView's default size.
        if (info.getTextSize() > 0) {
            titleView.setTextSize(info.getTextSizeUnit(), info.getTextSize());
        }
        // getCurrentTextColor still returns the TextView default here, since no colour has been
        // set yet, so missing colours fall back to it. Both lines must run before refresh sets a
        // colour.
        selectedTextColor = parseColor(info.getSelectedTextColor(), titleView.getCurrentTextColor());
        normalTextColor = parseColor(info.getNormalTextColor(), titleView.getCurrentTextColor());
        selectedIcon = info.getSelectedIcon();
        normalIcon = info.getNormalIcon();
        refresh();
    }

    private static int parseColor(String color, int fallback) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, and that
        // exception escapes the constructor.
        return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
    }

    /**
     * Replaces both icons, e.g. with those of a skin.
     */
    public void setIcons(Drawable selectedIcon, Drawable normalIcon) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        refresh();
    }

    public Badge getBadge() {
        return badge;
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first, so isSelected inside refresh already returns the new state.
        super.setSelected(selected);
        refresh();
    }

    private void refresh() {
        // A null icon clears the image.
        iconView.setImageDrawable(isSelected() ? selectedIcon : normalIcon);
        titleView.setTextColor(isSelected() ? selectedTextColor : normalTextColor);
    }
}
