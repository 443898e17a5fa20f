/*
 * setGone and setVisible are two ways to write the same switch between VISIBLE and GONE. Both pass
 * through setVisibility, which does the null check and the unchanged-state check.
 */
package com.calravo.emoji.utils;

import android.view.View;

/**
 * Visibility helpers; a view already in the wanted state is left alone, and a null view is ignored.
 */
public class ViewUtils {

    /**
     * GONE when isGone, otherwise VISIBLE.
     */
    public static void setGone(View view, boolean isGone) {
        // setGone(v, b) does the same as setVisible(v, !b); INVISIBLE is never used.
        setVisibility(view, isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * VISIBLE when visible, otherwise GONE.
     */
    public static void setVisible(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
