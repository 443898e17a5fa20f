/*
 * For each trigger button, attach sets a click handler that reads the visibility of the panel
 * layout and of its own sub-panel. From those it chooses between two moves: go back to the
 * keyboard, or show only its own sub-panel and hide the keyboard. All the state lives in the
 * views' visibility, so the handlers share nothing else. hidePanelAndKeyboard closes both from
 * anywhere, given only the panel view, and finds the activity through the view's chain of
 * contexts.
 */
package com.calravo.emoji.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Switches the chat input between the soft keyboard and the panels under the input bar (emoji,
 * functions). Each panel has a trigger button: tapping it opens that panel and hides the keyboard;
 * tapping it again while its panel is open goes back to the keyboard.
 */
public class PanelSwitchUtil {

    public interface SwitchClickListener {
        /**
         * @param show true when a panel was opened, false when the keyboard was brought back
         */
        void onClickSwitch(boolean show);
    }

    /**
     * A panel inside the panel layout and the button that opens it.
     */
    public static class SubPanelAndTrigger {
        final View subPanelView;
        final View triggerView;

        public SubPanelAndTrigger(View subPanelView, View triggerView) {
            this.subPanelView = subPanelView;
            this.triggerView = triggerView;
        }
    }

    public static void attach(final View panelLayout, final View focusView, final SwitchClickListener listener,
                              final SubPanelAndTrigger... subPanelAndTriggers) {
        // Each handler keeps the whole array, so the sub-panels passed together switch as one
        // group. An empty array sets no handlers at all.
        for (final SubPanelAndTrigger item : subPanelAndTriggers) {
            item.triggerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean show;
                    // Both must be visible. When the panel is closed, or open on another
                    // sub-panel, the tap opens this sub-panel instead.
                    if (panelLayout.getVisibility() == View.VISIBLE && item.subPanelView.getVisibility() == View.VISIBLE) {
                        panelLayout.setVisibility(View.GONE);
                        KeyboardUtil.showKeyboard(focusView);
                        show = false;
                    } else {
                        for (SubPanelAndTrigger other : subPanelAndTriggers) {
                            // Afterwards exactly one sub-panel of the group is VISIBLE. For
                            // example, tapping the emoji trigger while the functions panel is open
                            // hides functions and shows emoji in the same layout.
                            other.subPanelView.setVisibility(other == item ? View.VISIBLE : View.GONE);
                        }
                        panelLayout.setVisibility(View.VISIBLE);
                        // The keyboard is hidden after the panel becomes visible. While the
                        // keyboard is still up, KeyboardHelper already counts it as showing, so it
                        // leaves the panel open.
                        KeyboardUtil.hideKeyboard(focusView);
                        show = true;
                    }
                    if (listener != null) {
                        listener.onClickSwitch(show);
                    }
                }
            });
        }
    }

    /**
     * Closes the panel and the keyboard, and takes the focus off the focused view.
     */
    public static void hidePanelAndKeyboard(View panelLayout) {
        Activity activity = findActivity(panelLayout.getContext());
        // If no activity is found in the chain, or nothing has focus, the keyboard is left alone.
        // The panel is hidden either way.
        View focusView = activity == null ? null : activity.getCurrentFocus();
        if (focusView != null) {
            KeyboardUtil.hideKeyboard(focusView);
            focusView.clearFocus();
        }
        panelLayout.setVisibility(View.GONE);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until it
        // reaches an Activity. It returns null when it reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
