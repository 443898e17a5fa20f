/*
 * Forwards the pull-down check to the in.srain.cube library's default handler; the frame passes
 * straight through because this package's PtrFrameLayout extends the library's frame.
 */
package com.calravo.refresh.ultrapulltorefresh.ptr;

import android.view.View;

/**
 * The default pull check of Ultra-Pull-To-Refresh.
 */
public class PtrDefaultHandler {

    /**
     * True when the content can't scroll up any more, i.e. it is at its top and may be pulled down.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
