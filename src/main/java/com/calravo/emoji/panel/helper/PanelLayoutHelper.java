/*
 * Holds no code of its own. The nested interface adds nothing to KeyboardHelper's listener, so any
 * implementation of it can be passed to KeyboardUtil.attach.
 */
package com.calravo.emoji.panel.helper;

import com.calravo.emoji.keyboard.helper.KeyboardHelper;

/**
 * The name the customer-service chat gives the keyboard helper's listener; the detection itself is
 * {@link KeyboardHelper}, attached through KeyboardUtils.
 */
public final class PanelLayoutHelper {

    private PanelLayoutHelper() {
    }

    public interface OnKeyboardShowingListener extends KeyboardHelper.OnKeyboardShowingListener {
    }
}
