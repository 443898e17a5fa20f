/*
 * Static helpers for the soft keyboard. attach hooks a KeyboardHelper onto the activity's content
 * view, and showKeyboard and hideKeyboard work through the system InputMethodManager.
 * PanelSwitchUtil uses the show and hide helpers when it swaps between the keyboard and a panel.
 */
package com.calravo.emoji.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.calravo.emoji.keyboard.helper.KeyboardHelper;
import com.calravo.emoji.view.PanelLinearLayout;

/**
 * Soft keyboard helpers for the chat input bar.
 */
public class KeyboardUtil {

    /**
     * Starts watching the activity's keyboard: the listener hears each show and hide, and the
     * panel takes the keyboard's height and closes when the keyboard comes up.
     */
    public static KeyboardHelper attach(Activity activity, PanelLinearLayout panelLayout,
                                        KeyboardHelper.OnKeyboardShowingListener listener) {
        // android.R.id.content is the frame that holds the activity's own layout. Its root view
        // and visible frame are what KeyboardHelper measures.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        KeyboardHelper helper = new KeyboardHelper(contentView, panelLayout, listener);
        // The helper is returned so callers can ask isKeyboardShowing later.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(helper);
        return helper;
    }

    public static void showKeyboard(View view) {
        // Focus comes first because showSoftInput works on the view that has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case nothing happens.
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the window token, so any view attached to the same window works,
            // focused or not.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
