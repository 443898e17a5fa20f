/*
 * Called after each layout pass of the watched view tree, onGlobalLayout measures how much of the
 * root view lies below the visible window frame. It passes that height to onLayoutChanged, which
 * compares it with the threshold, resizes the panel and tells the listener only when the state
 * changes. keyboardShowing is the one piece of state kept between layouts. It also decides whether
 * a keyboard that comes up closes the panel.
 */
package com.calravo.emoji.keyboard.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calravo.emoji.R;
import com.calravo.emoji.view.PanelLinearLayout;

/**
 * Watches the layout of a screen's content view to tell when the soft keyboard shows or hides.
 * The keyboard counts as showing when it covers at least min_keyboard_height of the window. Its
 * height becomes the panel's height, and a panel still open when the keyboard comes up (a tap on
 * the input) is closed, so the two don't stay open together.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    private final View contentView;
    private final PanelLinearLayout panelLayout;
    private final OnKeyboardShowingListener listener;
    private final int minKeyboardHeight;
    /**
     * Reused on every layout so that no new Rect is allocated on each pass.
     */
    private final Rect visibleFrame = new Rect();
    /**
     * Starts false, so the first layout with the keyboard up counts as a change and reaches the
     * listener.
     */
    private boolean keyboardShowing;

    public KeyboardHelper(View contentView, PanelLinearLayout panelLayout, OnKeyboardShowingListener listener) {
        this.contentView = contentView;
        this.panelLayout = panelLayout;
        this.listener = listener;
        // Read once, in pixels.
        this.minKeyboardHeight = contentView.getResources().getDimensionPixelSize(R.dimen.min_keyboard_height);
    }

    @Override
    public void onGlobalLayout() {
        View rootView = contentView.getRootView();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        // Example: a 2000 px root whose visible frame ends at 1200 gives 800. When the frame
        // reaches the bottom of the root, the result is 0.
        int keyboardHeight = rootView.getHeight() - visibleFrame.bottom;
        onLayoutChanged(keyboardHeight);
    }

    /**
     * @param keyboardHeight the part of the window below the visible frame
     */
    public void onLayoutChanged(int keyboardHeight) {
        // Example: with a 300 px threshold, a height of 800 counts as showing and 100 does not.
        boolean showing = keyboardHeight >= minKeyboardHeight;
        if (showing && panelLayout != null) {
            // Runs on every layout while the keyboard shows, not only the first, so the panel
            // follows changes in keyboard height.
            panelLayout.refreshHeight(keyboardHeight);
            // Only a keyboard that comes up closes the panel: while a panel opens, the keyboard it
            // replaces is still up for a few layouts.
            if (!keyboardShowing && panelLayout.getVisibility() == View.VISIBLE) {
                panelLayout.setVisibility(View.GONE);
            }
        }
        // Layouts keep coming while the state stays the same; only a flip updates the field and
        // calls the listener.
        if (showing != keyboardShowing) {
            keyboardShowing = showing;
            if (listener != null) {
                listener.onKeyboardShowing(showing);
            }
        }
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }
}
