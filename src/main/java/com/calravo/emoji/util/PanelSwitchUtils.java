/*
 * Gives PanelSwitchUtil's API other names. OnPanelSwitchListener and PanelTrigger stand in for the
 * original types, and this attach forwards to the inherited one.
 */
package com.calravo.emoji.util;

import android.view.View;

/**
 * The customer-service chat's names for {@link PanelSwitchUtil}; hidePanelAndKeyboard is inherited.
 */
public class PanelSwitchUtils extends PanelSwitchUtil {

    public interface OnPanelSwitchListener {
        void onPanelSwitch(boolean show);
    }

    public static class PanelTrigger extends SubPanelAndTrigger {
        public PanelTrigger(View subPanelView, View triggerView) {
            super(subPanelView, triggerView);
        }
    }

    public static void attach(View panelLayout, View focusView, final OnPanelSwitchListener listener,
                              PanelTrigger... panelTriggers) {
        // A null listener stays null instead of being wrapped, so the base attach skips the
        // callback. A PanelTrigger array is a SubPanelAndTrigger array, so the cast passes it
        // through unchanged as the base method's varargs.
        attach(panelLayout, focusView, listener == null ? null : new SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean show) {
                listener.onPanelSwitch(show);
            }
        }, (SubPanelAndTrigger[]) panelTriggers);
    }
}
